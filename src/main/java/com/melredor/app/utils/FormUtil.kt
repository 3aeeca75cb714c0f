/*
 * Form helpers: a blank-field check, a 60-second resend countdown for code buttons, and a short
 * toast.
 */
package com.melredor.app.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.melredor.app.R

/** False, with the no_empty error on the first blank field, while any field is blank. */
fun filled(vararg fields: EditText): Boolean {
    // Fields are checked in the order given; only the first blank one gets the error, and passing
    // no fields at all returns true.
    val blank = fields.firstOrNull { it.text.isBlank() } ?: return true
    blank.error = blank.context.getString(R.string.no_empty)
    return false
}

/** Keeps a code button disabled for 60 s, showing 重发NS, then offers 获取验证码 again. */
fun Button.startCodeCountDown(): CountDownTimer {
    isEnabled = false
    // The timer is returned already started, so a caller can cancel it.
    return object : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 59990 ms left shows 59.
            text = "重发${millisUntilFinished / 1000}S"
        }

        override fun onFinish() {
            isEnabled = true
            text = "获取验证码"
        }
    }.start()
}

fun Context.toast(message: CharSequence?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
