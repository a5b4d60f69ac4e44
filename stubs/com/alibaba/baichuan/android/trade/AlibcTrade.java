// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// opening trade pages. Nothing is fetched: each request is kept in lastOpen and printed on one
// line. It answers unpaid, so no result comes back, unless a test's own answerNext or failNext
// gives the next open a trade result or a failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static String lastOpen;

    private static AlibcTradeResult nextResult;
    private static Integer failCode;
    private static String failMsg;

    public static void answerNext(AlibcTradeResult result) {
        nextResult = result;
    }

    public static void failNext(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams,
                                     AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                     AlibcTradeCallback callback) {
        open("bizCode=" + bizCode + " " + page, showParams, taokeParams, exParams, callback);
    }

    public static void openByUrl(Activity activity, String title, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        open("url=" + url, showParams, taokeParams, exParams, callback);
    }

    private static void open(String page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                             Map<String, String> exParams, AlibcTradeCallback callback) {
        lastOpen = page + " " + showParams + " " + taokeParams + " exParams=" + exParams;
        System.out.println("AlibcTrade open " + lastOpen);
        if (failCode != null) {
            int code = failCode;
            failCode = null;
            callback.onFailure(code, failMsg);
        } else if (nextResult != null) {
            AlibcTradeResult result = nextResult;
            nextResult = null;
            callback.onTradeSuccess(result);
        }
    }
}
