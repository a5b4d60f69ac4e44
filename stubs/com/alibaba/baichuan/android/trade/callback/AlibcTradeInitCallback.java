// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the answer to the SDK's init.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
