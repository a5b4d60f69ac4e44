// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
