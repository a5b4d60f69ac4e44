// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// what a trade page ended with.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
