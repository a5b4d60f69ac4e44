// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// a shop's page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {
    public AlibcShopPage(String shopId) {
        super("page=shop shopId=" + shopId);
    }
}
