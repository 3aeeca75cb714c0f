/*
 * Adapts an RxJava Observer of BaseResponse into two callbacks, showing and dismissing a progress
 * dialog around the request.
 */
package com.melredor.app.base

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives one reply of the API server on the main thread: onSuccess for code 200, onFailed with
 * the server's message and code otherwise, or with the error's message and no code when the
 * request fails. With isShow a loading dialog stays up while waiting.
 */
abstract class BaseObserver<T> @JvmOverloads constructor(val activity: FragmentActivity?, val isShow: Boolean = false) :
    Observer<BaseResponse<T>> {
    private var dialog: ProgressDialog? = null

    abstract fun onSuccess(t: T?, message: String?)

    abstract fun onFailed(message: String?, code: Int?)

    override fun onSubscribe(d: Disposable) {
        // The dialog is shown only for a live activity; otherwise the request runs without it.
        if (isShow && activity != null && !activity.isFinishing) {
            dialog = ProgressDialog.show(activity, null, "加载中...")
        }
    }

    override fun onNext(response: BaseResponse<T>) {
        // Dismissed before the callback, so a callback that finishes the screen is not left with a
        // dialog up.
        dismiss()
        // Code 200 calls onSuccess with the data and msg; code 500 calls onFailed with the msg and
        // 500.
        if (response.code == SUCCESS) onSuccess(response.data, response.msg) else onFailed(response.msg, response.code)
    }

    override fun onError(e: Throwable) {
        dismiss()
        onFailed(e.message, null)
    }

    override fun onComplete() {}

    private fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared so a later dismiss does nothing.
        dialog = null
    }

    companion object {
        const val SUCCESS = 200
    }
}
