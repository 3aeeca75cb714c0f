/*
 * Gives every screen one start-up order: super onCreate, then the subclass's initViews, then
 * EventBus registration when the class has a public @Subscribe method. onDestroy undoes the
 * registration. The class also holds small helpers for the status bar, the action bar and
 * finishing.
 */
package com.melredor.app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of every screen: subclasses build their views in initViews. A screen with @Subscribe
 * methods is registered with EventBus while it exists.
 */
abstract class BaseActivity : AppCompatActivity() {
    val STYLE_FULL_SCREEN = 1

    private val subscribes by lazy { javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) } }

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews(savedInstanceState)
        // Registered after initViews, so events arrive only once the views exist.
        if (subscribes) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked because screens without subscribers were never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** STYLE_FULL_SCREEN lays the content out under the status bar. */
    fun setContentViewStyle(style: Int) {
        if (style == STYLE_FULL_SCREEN) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun hideActionBar() {
        supportActionBar?.hide()
    }

    fun initImmersionBar(appBarLayout: AppBarLayout) {
        // Pads the given app bar below the status bar and uses dark status-bar icons.
        ImmersionBar.with(this).titleBar(appBarLayout).statusBarDarkFont(true).init()
    }

    fun finishActivity() {
        finish()
    }

    open fun onHomeAsUpClick() {
        finishActivity()
    }

    open fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    open fun `_$_clearFindViewByIdCache`() {}
}
