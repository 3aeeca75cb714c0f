/*
 * Stand-in for the Alibaba trade SDK's AlibcTrade (a trade service, not rebuilt). No shopping app
 * is here, so the native open always fails: with the jump-to-H5 fail mode the url opens as a web
 * page and the callback hears of success, otherwise it hears of the failure.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

import java.util.Map;

public class AlibcTrade {
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
                                Object taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (showParams.failMode == AlibcFailModeType.AlibcNativeFailModeJumpH5) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            callback.onTradeSuccess(url);
            return 0;
        }
        callback.onFailure(-1, "no app to open " + url);
        return -1;
    }
}
