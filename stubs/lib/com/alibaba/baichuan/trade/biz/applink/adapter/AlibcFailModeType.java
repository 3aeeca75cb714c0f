/* Stand-in for the Alibaba trade SDK's fail modes (not rebuilt). */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5
}
