/*
 * Reuses the register layout to bind a phone. A code is requested for the typed number, then the
 * number and the code are sent with the openid, and the returned user is stored and announced.
 */
package com.melredor.app.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.event.LoginEvent
import com.melredor.app.utils.SharePreferencesUtil
import com.melredor.app.utils.filled
import com.melredor.app.utils.startCodeCountDown
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.LoginViewModel
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.EventBus

/** Binds a phone, confirmed with a code, to the "openid" extra's account and logs it in. */
class BindPhoneActivity : BaseActivity() {
    /**
     * Kept so onDestroy can cancel the code button's countdown if the screen closes early.
     */
    private var countDown: CountDownTimer? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_register)
        initImmersionBar(linearLayout6)
        toolbar.title = "绑定手机号"
        toolbar.setNavigationOnClickListener { finishActivity() }
        // Binding needs no password, so its field is hidden.
        passwordText.visibility = View.GONE
        btnConfirm.text = "绑定"
        val viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        tv_register_get_code.setOnClickListener {
            if (filled(accountEditText)) {
                // The countdown starts before the request is sent and whatever its reply, and its
                // timer is kept for cancelling.
                countDown = tv_register_get_code.startCodeCountDown()
                viewModel.sendCode(this, accountEditText.text.toString(), "bind")
            }
        }
        btnConfirm.setOnClickListener {
            if (filled(accountEditText, codeEditText)) {
                viewModel.bindPhone(this, intent.getStringExtra("openid"), accountEditText.text.toString(), codeEditText.text.toString())
            }
        }
        viewModel.codeResult.observe(this, Observer { toast("发送成功") })
        // On success the phone and token go to preferences first, then LoginEvent is posted so
        // listeners read the new login, then the screen closes.
        viewModel.loginUser.observe(this, Observer { user ->
            SharePreferencesUtil.writeString("phone_number", user.phone)
            SharePreferencesUtil.writeString("token", user.token)
            EventBus.getDefault().post(LoginEvent())
            finishActivity()
        })
        viewModel.message.observe(this, Observer { toast(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        countDown?.cancel()
    }
}
