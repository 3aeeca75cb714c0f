/* Stand-in for the Alibaba trade SDK's callback (not rebuilt). */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
    void onTradeSuccess(Object result);

    void onFailure(int code, String msg);
}
