/* Stand-in for the Alibaba trade SDK's show parameters (not rebuilt). */
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Plain holder of open settings; AlibcTrade.openByUrl in these stubs reads only failMode.
 */
public class AlibcShowParams {
    private OpenType openType;
    private String backUrl;
    public AlibcFailModeType failMode;

    public OpenType getOpenType() {
        return openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType failMode) {
        this.failMode = failMode;
    }
}
