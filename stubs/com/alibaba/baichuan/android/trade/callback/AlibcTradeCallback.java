// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the answer to opening a trade page.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
