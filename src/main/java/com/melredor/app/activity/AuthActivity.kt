/*
 * Loads one web page in a WebView under a toolbar; the page and the title both come from the
 * launching intent, and the back arrow closes the screen.
 */
package com.melredor.app.activity

import android.os.Bundle
import android.webkit.WebViewClient
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web.*

/** Shows the web page at the "url" extra, with the "title" extra on the toolbar when given. */
open class AuthActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_web)
        initImmersionBar(webAppBar)
        webToolbar.title = intent.getStringExtra("title")
        webToolbar.setNavigationOnClickListener { finishActivity() }
        webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // going to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
