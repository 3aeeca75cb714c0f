/*
 * Reuses the register layout to reset a password. A code is requested for the account with the
 * reset purpose, then the account, code and new password are sent, and a reply closes the screen.
 */
package com.melredor.app.activity

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.utils.filled
import com.melredor.app.utils.startCodeCountDown
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.RegisterViewModel
import kotlinx.android.synthetic.main.activity_register.*

/** A new password for an account, confirmed with a code sent to it. */
class ForgetPwdActivity : BaseActivity() {
    // Kept so onDestroy can cancel the countdown when the screen closes early.
    private var countDown: CountDownTimer? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_register)
        initImmersionBar(linearLayout6)
        toolbar.title = "忘记密码"
        toolbar.setNavigationOnClickListener { finishActivity() }
        passwordText.hint = "请输入新密码"
        btnConfirm.text = "重置密码"
        val viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        tv_register_get_code.setOnClickListener {
            if (filled(accountEditText)) {
                countDown = tv_register_get_code.startCodeCountDown()
                viewModel.getVerifyCode(this, accountEditText.text.toString(), "reset")
            }
        }
        btnConfirm.setOnClickListener {
            // All three fields must be filled before the reset request is sent.
            if (filled(accountEditText, codeEditText, passwordText)) {
                viewModel.resetPwd(this, accountEditText.text.toString(), codeEditText.text.toString(), passwordText.text.toString())
            }
        }
        viewModel.codeResult.observe(this, Observer { toast(it) })
        // The reset message is shown before the screen closes; errors in errorMsg only show a
        // toast and keep the form.
        viewModel.resetResult.observe(this, Observer {
            toast(it)
            finishActivity()
        })
        viewModel.errorMsg.observe(this, Observer { toast(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        countDown?.cancel()
    }
}
