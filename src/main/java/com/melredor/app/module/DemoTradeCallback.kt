/*
 * Implements the Baichuan trade callback only by logging under the DemoTradeCallback tag; nothing
 * is returned to the caller or retried.
 */
package com.melredor.app.module

import android.util.Log
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback

/** Logs how a trade page opened from the home ad ended. */
class DemoTradeCallback : AlibcTradeCallback {
    override fun onTradeSuccess(result: Any?) {
        Log.i("DemoTradeCallback", "trade opened: $result")
    }

    override fun onFailure(code: Int, msg: String?) {
        Log.w("DemoTradeCallback", "trade failed $code: $msg")
    }
}
