// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the order ids that a payment paid or failed.
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {
    public List<String> paySuccessOrders = new ArrayList<>();
    public List<String> payFailedOrders = new ArrayList<>();
}
