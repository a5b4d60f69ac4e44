/*
 * Drives the aliBaichuan module through ExampleHost's require and call: one test for each JS
 * method, then tests for the rules those methods share, such as parameter checks, fallbacks, trade
 * result mapping and stored user info. Fixed replies are checked by identity against
 * AliErrorCode's shared objects, other replies by their JSON text, and page opens through the text
 * kept in AlibcTrade.lastOpen. setUp builds a new module and logs out before each test.
 */
package com.brarenix.alibaichuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.context.AlibcPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each job of SinModuleDemo, called as the example host calls it, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SinModuleDemoTest {
    private UZModule module;
    private SharePreHelper storage;

    @Before
    public void setUp() throws Exception {
        // require reads module.json and builds the module class it names on a new Activity.
        module = ExampleHost.require("aliBaichuan");
        storage = new SharePreHelper(RuntimeEnvironment.getApplication());
        // The stand-ins' state outlives a test.
        call("logout", "{}");
        // Cleared so that missingRequiredIdsGiveParaEmptyAndOpenNothing can tell that no open
        // happened.
        AlibcTrade.lastOpen = null;
    }

    private JSONObject[] call(String method, String params) throws Exception {
        return ExampleHost.call(module, method, params);
    }

    /**
     * An open that ends unpaid sends no callback, so call returns null; each part must then appear
     * in lastOpen, which holds the page, show params, taoke params and exParams, and is printed
     * whole when an assertion fails.
     */
    private void assertOpens(String method, String params, String... parts) throws Exception {
        assertNull(call(method, params));
        for (String part : parts) {
            assertTrue(AlibcTrade.lastOpen, AlibcTrade.lastOpen.contains(part));
        }
    }

    // ---- one test a job ----

    @Test
    public void initTaeSDK() throws Exception {
        assertSame(AliErrorCode._SUCCESS, call("initTaeSDK", "{\"isvcode\":\"isv\",\"mmpid\":\"mm_1\"}")[0]);
        // failNext affects only the next asyncInit, and its code and message come back in err as
        // {"code","msg"}.
        AlibcTradeSDK.failNext(-1, "no network");
        assertEquals("{\"code\":-1,\"msg\":\"no network\"}", call("initTaeSDK", "{}")[1].toString());
    }

    @Test
    public void showLogin() throws Exception {
        JSONObject[] back = call("showLogin", "{}");
        // userNick and userId come from the session's nick and openId, and the same ret is saved
        // under "aliuserinfo".
        assertEquals("stand-in user", back[0].getString("userNick"));
        assertEquals("stand-in-open-id", back[0].getString("userId"));
        assertEquals(back[0].toString(), storage.getDataJson("aliuserinfo").toString());
        // Even with other info stored, showLogin answers from the new session, not from storage.
        storage.addData("aliuserinfo", "{\"userNick\":\"earlier user\"}");
        call("getUserInfo", "{}");
        assertEquals("stand-in user", call("showLogin", "{}")[0].getString("userNick"));
        AlibcLogin.getInstance().failNext(-2, "cancelled");
        assertEquals("{\"code\":-2,\"msg\":\"cancelled\"}", call("showLogin", "{}")[1].toString());
    }

    @Test
    public void getUserInfo() throws Exception {
        assertSame(AliErrorCode._NOT_LOGIN, call("getUserInfo", "{}")[1]);
        assertNull(storage.getDataJson("aliuserinfo"));
    }

    @Test
    public void logout() throws Exception {
        call("showLogin", "{}");
        // A failed logout leaves the session and the stored info, so getUserInfo still returns the
        // user.
        AlibcLogin.getInstance().failNext(-3, "busy");
        assertEquals(-3, call("logout", "{}")[1].getInt("code"));
        assertEquals("stand-in user", call("getUserInfo", "{}")[0].getString("userNick"));
        // Only a successful logout clears the stored info and makes getUserInfo answer _NOT_LOGIN.
        assertSame(AliErrorCode._SUCCESS, call("logout", "{}")[0]);
        assertNull(storage.getDataJson("aliuserinfo"));
        assertSame(AliErrorCode._NOT_LOGIN, call("getUserInfo", "{}")[1]);
    }

    @Test
    public void showTaokeItemById() throws Exception {
        // The trailing space after 42 anchors the id, so an itemId of 420 would not match.
        assertOpens("showTaokeItemById", "{\"itemid\":\"42\"}", "bizCode=detail page=detail itemId=42 ");
    }

    @Test
    public void openShopPage() throws Exception {
        // A sellerId goes into the taoke extraParams and leaves shopId empty; a shopid goes to the
        // page and leaves the map empty.
        assertOpens("openShopPage", "{\"sellerId\":\"5\"}", "bizCode=shop page=shop shopId= ", "extraParams={sellerId=5}");
        assertOpens("openShopPage", "{\"shopid\":\"7\"}", "page=shop shopId=7 ", "extraParams={}");
    }

    @Test
    public void openMyCart() throws Exception {
        assertOpens("openMyCart", "{}", "bizCode=cart page=cart ");
    }

    @Test
    public void myOrdersPage() throws Exception {
        // pageType becomes the bizCode, while status and isAllOrder become the orders page
        // arguments.
        assertOpens("myOrdersPage", "{\"pageType\":\"orders\",\"status\":2,\"isAllOrder\":true}",
                "bizCode=orders page=orders status=2 allOrders=true ");
    }

    @Test
    public void showPageByURL() throws Exception {
        assertOpens("showPageByURL", "{\"url\":\"https://example.com/a\"}", "url=https://example.com/a ");
    }

    @Test
    public void setChannel() throws Exception {
        assertSame(AliErrorCode._SUCCESS, call("setChannel", "{\"typeName\":\"1\",\"channelName\":\"app\"}")[0]);
        assertEquals("1", AlibcTradeSDK.channelType);
        assertEquals("app", AlibcTradeSDK.channelName);
        // When no params are given, the type falls back to "0" and the name to null.
        call("setChannel", "{}");
        assertEquals("0", AlibcTradeSDK.channelType);
        assertNull(AlibcTradeSDK.channelName);
    }

    @Test
    public void setISVVersion() throws Exception {
        assertSame(AliErrorCode._SUCCESS, call("setISVVersion", "{\"isvVersion\":\"2.1\"}")[0]);
        assertEquals("2.1", AlibcTradeSDK.isvVersion);
        call("setISVVersion", "{}");
        // A missing isvVersion falls back to "1.0.0".
        assertEquals("1.0.0", AlibcTradeSDK.isvVersion);
    }

    @Test
    public void setSyncForTaoke() throws Exception {
        assertSame(AliErrorCode._SUCCESS, call("setSyncForTaoke", "{\"isSyncForTaoke\":true}")[0]);
        assertTrue(AlibcTradeSDK.syncForTaoke);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void checkParaRefusesNullBlankAndJsNull() {
        assertFalse(ConstHelper.checkPara(null));
        assertFalse(ConstHelper.checkPara(""));
        assertFalse(ConstHelper.checkPara("  "));
        assertFalse(ConstHelper.checkPara("null"));
        // Only null, blank and the text "null" are refused, so "0" passes.
        assertTrue(ConstHelper.checkPara("0"));
    }

    @Test
    public void missingRequiredIdsGiveParaEmptyAndOpenNothing() throws Exception {
        // A JSON null read through optString becomes "null", so it is refused like an empty id.
        assertSame(AliErrorCode._PARA_EMPTY, call("showTaokeItemById", "{\"itemid\":null}")[1]);
        assertSame(AliErrorCode._PARA_EMPTY, call("openShopPage", "{\"shopid\":\"\"}")[1]);
        // myOrdersPage is refused when pageType is missing, even if status is given.
        assertSame(AliErrorCode._PARA_EMPTY, call("myOrdersPage", "{\"status\":1}")[1]);
        assertSame(AliErrorCode._PARA_EMPTY, call("showPageByURL", "{\"url\":\" \"}")[1]);
        // None of the refused calls reached an open.
        assertNull(AlibcTrade.lastOpen);
    }

    @Test
    public void nativeOpenFailedModeMapsExactNamesElseNone() throws Exception {
        // The names match case by case: "h5" and "" both give NONE, and each known name maps to
        // AlibcNativeFailMode plus its suffix.
        String[][] modes = {{"H5", "JumpH5"}, {"BROWER", "JumpBROWER"}, {"DOWNLOAD", "JumpDOWNLOAD"},
                {"NONE", "NONE"}, {"h5", "NONE"}, {"", "NONE"}};
        for (String[] mode : modes) {
            assertOpens("openMyCart", "{\"nativeOpenFailedMode\":\"" + mode[0] + "\"}",
                    "nativeOpenFailedMode=AlibcNativeFailMode" + mode[1] + " ");
        }
    }

    @Test
    public void clientTypeAndPidFallBackToTaobaoAndTheInitMmpid() throws Exception {
        // With no clientType and no pid, and no mmpid given to init, the open uses "taobao" and
        // "YOUR_PID".
        assertOpens("openMyCart", "{}", "clientType=taobao ", "pid=YOUR_PID ");
        call("initTaeSDK", "{\"mmpid\":\"mm_1\"}");
        // An mmpid of "null" is refused, so mm_1 from the call before it is kept.
        call("initTaeSDK", "{\"mmpid\":\"null\"}");
        assertOpens("showPageByURL", "{\"url\":\"u\"}", "pid=mm_1 ");
        // A clientType or pid given in the call overrides the fallbacks.
        assertOpens("openMyCart", "{\"clientType\":\"tmall\",\"pid\":\"mm_2\"}", "clientType=tmall ", "pid=mm_2 ");
    }

    @Test
    public void tradeResultsReachJsByPageAndByUrl() throws Exception {
        // Both the bizCode opens and the URL opens must map trade results the same way.
        String[][] opens = {{"openMyCart", "{}"}, {"showPageByURL", "{\"url\":\"u\"}"}};
        for (String[] open : opens) {
            // TYPEPAY with paid id 101 gives ret {"code":0,"orderId":"101"}.
            AlibcTrade.answerNext(result(AlibcResultType.TYPEPAY, "101", null));
            assertEquals("{\"code\":0,\"orderId\":\"101\"}", call(open[0], open[1])[0].toString());

            // A failed order comes back in ret, not err, as code 1003 with the failed id.
            AlibcTrade.answerNext(result(AlibcResultType.TYPECART, null, "201"));
            JSONObject failed = call(open[0], open[1])[0];
            assertEquals(AliErrorCode._PAIDERR, failed.getInt("code"));
            assertEquals("201", failed.getString("orderId"));

            // TYPEPAY with no paid id falls back to the failed id 301 and code 1003.
            AlibcTrade.answerNext(result(AlibcResultType.TYPEPAY, null, "301"));
            assertEquals("{\"code\":1003,\"orderId\":\"301\"}", call(open[0], open[1])[0].toString());

            // With no order ids at all, no callback is sent.
            AlibcTrade.answerNext(result(AlibcResultType.TYPECART, null, null));
            assertNull(call(open[0], open[1]));

            // An SDK failure comes back in err with its code and message.
            AlibcTrade.failNext(-4, "closed");
            assertEquals("{\"code\":-4,\"msg\":\"closed\"}", call(open[0], open[1])[1].toString());
        }
    }

    /**
     * Each given id is followed by "other", so a test that sees only the given id shows that the
     * first entry of the list is the one taken.
     */
    private static AlibcTradeResult result(AlibcResultType type, String paid, String failed) {
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = type;
        result.payResult = new AlibcPayResult();
        if (paid != null) {
            result.payResult.paySuccessOrders.add(paid);
            result.payResult.paySuccessOrders.add("other");
        }
        if (failed != null) {
            result.payResult.payFailedOrders.add(failed);
            result.payResult.payFailedOrders.add("other");
        }
        return result;
    }

    @Test
    public void storedUserInfoIsReadBackWithoutTheSdkUntilLogout() throws Exception {
        // Stored info is returned with no login session, until logout removes it.
        storage.addData("aliuserinfo", "{\"userNick\":\"saved\"}");
        assertEquals("saved", call("getUserInfo", "{}")[0].getString("userNick"));
        call("logout", "{}");
        assertSame(AliErrorCode._NOT_LOGIN, call("getUserInfo", "{}")[1]);
    }

    @Test
    public void negativeOrderStatusIsSentAsZero() throws Exception {
        // A negative status of -3 reaches the orders page as 0.
        assertOpens("myOrdersPage", "{\"pageType\":\"orders\",\"status\":-3}", "status=0 ");
    }
}
