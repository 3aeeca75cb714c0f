/* Stand-in for the Alibaba trade SDK's open types (not rebuilt). */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
