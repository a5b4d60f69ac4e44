// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the result of a trade page.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AlibcPayResult payResult;
}
