// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// init and the taoke settings. Init answers success; only a test's own failNext makes the next
// init fail. The settings keep the value that they were handed.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static String channelType;
    public static String channelName;
    public static String isvVersion;
    public static boolean syncForTaoke;

    private static Integer failCode;
    private static String failMsg;

    public static void failNext(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (failCode == null) {
            callback.onSuccess();
        } else {
            int code = failCode;
            failCode = null;
            callback.onFailure(code, failMsg);
        }
    }

    public static void setChannel(String typeName, String name) {
        channelType = typeName;
        channelName = name;
        System.out.println("AlibcTradeSDK setChannel " + typeName + " " + name);
    }

    public static void setISVVersion(String version) {
        isvVersion = version;
        System.out.println("AlibcTradeSDK setISVVersion " + version);
    }

    public static void setSyncForTaoke(boolean isSyncForTaoke) {
        syncForTaoke = isSyncForTaoke;
        System.out.println("AlibcTradeSDK setSyncForTaoke " + isSyncForTaoke);
    }
}
