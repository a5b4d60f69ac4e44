// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// a trade page to open, described by what identifies it.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    private final String describe;

    protected AlibcBasePage(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        return describe;
    }
}
