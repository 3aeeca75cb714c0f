/*
 * Sends the typed feedback once the field is filled, showing a loading dialog while waiting.
 */
package com.melredor.app.activity

import android.os.Bundle
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.base.BaseObserver
import com.melredor.app.module.RetrofitManager
import com.melredor.app.utils.filled
import com.melredor.app.utils.toast
import kotlinx.android.synthetic.main.activity_feedback.*

/** Sends a feedback text to the server. */
class FeedbackActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback)
        initImmersionBar(feedbackAppBar)
        feedbackToolbar.setNavigationOnClickListener { finishActivity() }
        btnSend.setOnClickListener {
            if (filled(feedbackText)) {
                RetrofitManager.feedback(object : BaseObserver<String>(this@FeedbackActivity, true) {
                    // On success the server's message is shown and the screen closes; on failure
                    // only the message shows, so the text stays for another try.
                    override fun onSuccess(t: String?, message: String?) {
                        toast(message)
                        finishActivity()
                    }

                    override fun onFailed(message: String?, code: Int?) = toast(message)
                }, feedbackText.text.toString())
            }
        }
    }
}
