// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the user's orders.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public AlibcMyOrdersPage(int status, boolean allOrders) {
        super("page=orders status=" + status + " allOrders=" + allOrders);
    }
}
