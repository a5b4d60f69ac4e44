// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// what to do when the native client can't be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE,
    AlibcNativeFailModeJumpH5,
    AlibcNativeFailModeJumpBROWER,
    AlibcNativeFailModeJumpDOWNLOAD
}
