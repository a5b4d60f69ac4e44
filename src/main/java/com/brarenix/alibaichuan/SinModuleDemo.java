/*
 * Connects a JavaScript host page, through the UZModule bridge, to the Alibaba Baichuan trade SDK:
 * SDK start-up, Taobao login and logout, user info, pages for items, shops, cart, orders and URLs,
 * and three taoke settings. Each jsmethod_ reads its arguments from the UZModuleContext and falls
 * back to a default whenever ConstHelper.checkPara rejects a value. Every reply to JS goes through
 * execCallBack. The page methods build AlibcShowParams and AlibcTaokeParams the same way and then
 * hand off to openByBizCode or openByUrl. userSession holds the login JSON in memory and sph keeps
 * a string copy under _USERINFO, and login, getUserInfo and logout update both.
 */
package com.brarenix.alibaichuan;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里百川
 */
public class SinModuleDemo extends UZModule {
    /**
     * 页面类型
     */
    private String _PAGETYPE = "taobao";
    /**
     * isvcode
     */
    private String _ISVCODE = "YOUR_ISV_CODE";
    /**
     * mmpid
     */
    private String _MMPID = "YOUR_PID";
    /**
     * adzoneid
     */
    private String _ADZONEID = "YOUR_PID";
    /**
     *subpid
     */
    private String _SUBPID = "YOUR_PID";
    /**
     * tbappkey
     */
    private String _TKAPPKEY = "YOUR_PID";
    /**
     * 自定义错误码类
     */
    private AliErrorCode alicode = new AliErrorCode();


    /**
     * Cached login JSON. While it is null, getUserinfo rebuilds it from the SDK session; once it
     * is set, getUserinfo returns it without asking the SDK again.
     */
    private JSONObject userSession = null;
    /**
     * Storage key shared by the add, read and remove calls on sph, so all three must keep using
     * this one field.
     */
    private String _USERINFO = "aliuserinfo";

    /**
     * Activity of the hosting webview, taken once in the constructor. It supplies the Application
     * for SDK init and is the Activity every trade page opens from.
     */
    private Activity context;

    /**
     * Store for the serialized user info. getUserinfo writes it, jsmethod_getUserInfo reads it and
     * logout removes it.
     */
    private SharePreHelper sph;

    //=====================================//

    /**
     * Module 构造函数
     *
     * @param webView 初始化本Module实例的webview，不可为空；
     */
    public SinModuleDemo(UZWebView webView) {
        super(webView);
        // activity() is called after super(webView), so the bridge base class is set up before the
        // Activity is read and before sph is built from it.
        context = activity();

        // 初始化本地存储
        sph = new SharePreHelper(context);

    }

    /**
     * 初始化百川SDK，初始化后可使用百川所有功能
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     * 需要参数 isvcode(isv的code)，mmpid（mmp的pid）
     */
    public void jsmethod_initTaeSDK(final UZModuleContext moduleContext){
        // 获取参数
        String isvcode = moduleContext.optString("isvcode");
        String mmpid = moduleContext.optString("mmpid");

        // 未传参数时使用默认的参数
        if(ConstHelper.checkPara(isvcode)){
            _ISVCODE = isvcode;
        }
        if (ConstHelper.checkPara(mmpid)){
            _MMPID = mmpid;
        }

        // Init runs asynchronously, so the method returns at once and JS hears the result later
        // from exactly one of the two callbacks below.
        AlibcTradeSDK.asyncInit(context.getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                //百川 SDK 初始化失败
                execCallBack(moduleContext,"error",alicode.setFailureCode(code,msg));
            }

            @Override
            public void onSuccess() {
                //百川 SDK 初始化成功
                execCallBack(moduleContext,"success",AliErrorCode._SUCCESS);
            }
        });
    }

    /**
     * 调用 淘宝登陆授权页面
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_showLogin(final UZModuleContext moduleContext){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Login happens in SDK UI. Only the callbacks below reply to JS, either with user info or
        // with an error.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {
                // The cache is dropped so the session is rebuilt from the new login, not from an
                // earlier one that getUserInfo loaded.
                userSession = null;
                // Builds the JSON from the new SDK session, stores it under _USERINFO and sends it
                // to JS as success.
                getUserinfo(moduleContext);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login leaves both the cache and the stored copy as they were.
                execCallBack(moduleContext,"error",alicode.setFailureCode(code,msg));
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_getUserInfo(final UZModuleContext moduleContext){
        // Replaces the in-memory cache with the stored copy. When that read yields null,
        // getUserinfo falls back to the live SDK login state; otherwise the stored JSON is
        // returned as is.
        userSession = sph.getDataJson(_USERINFO);
        getUserinfo(moduleContext);
    }

    /**
     * 获取当前 用户的 登录信息
     * @param moduleContext
     */
    private void getUserinfo(final UZModuleContext moduleContext){
        // There are three outcomes. Cached JSON is returned as success. A logged-in SDK session is
        // converted, stored and returned. With neither, JS gets _NOT_LOGIN as an error.
        if (userSession == null) {
            if (AlibcLogin.getInstance().isLogin()) {
                // The cache is assigned before it is filled, so a JSONException leaves a non-null,
                // partly filled object in userSession.
                userSession = new JSONObject();

                // 用户信息对象
                Session session = AlibcLogin.getInstance().getSession();

                // 获取百川的淘宝授权信息
                try {
                    userSession.put("userNick",session.nick);
                    userSession.put("avatarUrl",session.avatarUrl);
                    // The JS-facing key userId carries the session's openId value, not a separate
                    // user id field.
                    userSession.put("userId",session.openId);
                    userSession.put("openSid",session.openSid);
                    userSession.put("isLogin",true);

                    userSession.put("topAccessToken",session.topAccessToken);
                    userSession.put("topAuthCode",session.topAuthCode);
                    userSession.put("topExpireTime",session.topExpireTime);

                    // Stores the JSON as a string under _USERINFO, where jsmethod_getUserInfo
                    // reads it back on later calls.
                    sph.addData(_USERINFO,userSession.toString());

                    // 返回数据
                    execCallBack(moduleContext,"success",userSession);
                } catch (JSONException e) {
                    // On this path no callback reaches JS, so the caller's JS callback never
                    // fires.
                    e.printStackTrace();
                }
            } else {
                // 用户尚未登录
                execCallBack(moduleContext,"error",AliErrorCode._NOT_LOGIN);
            }
        } else {
            // The cached copy is returned without checking whether the SDK is still logged in.
            execCallBack(moduleContext,"success",userSession);
        }
    }

    /**
     * 注销用户登录
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_logout(final UZModuleContext moduleContext){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {
                // JS is told of success first; the local login data is then cleared on the same
                // callback.
                execCallBack(moduleContext,"success",AliErrorCode._SUCCESS);

                // Clearing both copies forces the next getUserInfo back to the SDK state, which
                // yields _NOT_LOGIN when isLogin is false.
                userSession = null;
                sph.removeData(_USERINFO);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed logout keeps the cached and stored user info.
                execCallBack(moduleContext,"error",alicode.setFailureCode(code,msg));
            }
        });
    }

    /**
     * 显示淘宝的 商品详情页面
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_showTaokeItemById(final UZModuleContext moduleContext){
        String itemid = moduleContext.optString("itemid");

        // itemid is required. Without it no page opens and JS gets _PARA_EMPTY.
        if (ConstHelper.checkPara(itemid)){

            AlibcBasePage page = new AlibcDetailPage(itemid);


            String _clientType = moduleContext.optString("clientType");
            String _backUrl = moduleContext.optString("backUrl");
            String _nativeOpenFailedMode = moduleContext.optString("nativeOpenFailedMode");
            String _pid = moduleContext.optString("pid");


            // Client type defaults to "taobao" whenever checkPara rejects the passed value.
            if (!ConstHelper.checkPara(_clientType)){
                _clientType = "taobao";
            }

            AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;

            if (!ConstHelper.checkPara(_nativeOpenFailedMode)){
                nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            } else {
                // The switch compares strings with equals, so matching is case-sensitive. For
                // example, "H5" maps to JumpH5, but "h5" or any unknown word ends in the default
                // NONE.
                switch (_nativeOpenFailedMode) {
                    case "NONE":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                        break;
                    case "H5":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
                        break;
                    // The expected JS value is spelled "BROWER", matching the enum constant, so
                    // "BROWSER" would fall to NONE.
                    case "BROWER":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpBROWER;
                        break;
                    case "DOWNLOAD":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD;
                        break;
                    default:
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                }
            }


            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Auto);		//指定页面打开方式
            showParams.setClientType(_clientType);		//配置页面打开的优先方式
            showParams.setBackUrl(_backUrl);		//指定back返回的页面
            showParams.setNativeOpenFailedMode(nativeOpenFailedMode);		//未安装手猫的异常处理方式

            // The taoke params start from three empty strings; only the pid is then set on them
            // here.
            AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams("","","");		//拼装淘客参数param
            // Uses the caller's pid when checkPara accepts it, otherwise _MMPID. _MMPID holds the
            // last mmpid accepted by initTaeSDK, or the field's initial value if there was none.
            alibcTaoKeParams.setPid(!ConstHelper.checkPara(_pid) ? _MMPID : _pid);


            // "detail" is the bizCode the SDK receives for item pages; the other callers pass
            // "shop", "cart" or their own pageType.
            openByBizCode(moduleContext,page,"detail",showParams,alibcTaoKeParams);
        } else {
            execCallBack(moduleContext,"error",AliErrorCode._PARA_EMPTY);
        }
    }

    /**
     * 显示淘宝店铺页面
     *     可传入 shopid 或卖家 sellerId。
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_openShopPage(final UZModuleContext moduleContext){
        String shopid = moduleContext.optString("shopid");
        String sellerId = moduleContext.optString("sellerId");

        // Either id alone is enough; the request is rejected with _PARA_EMPTY only when both fail
        // checkPara.
        if (ConstHelper.checkPara(shopid) || ConstHelper.checkPara(sellerId)){

            // -----------以下是 打开淘宝店铺页 使用的例子-----------

            String _clientType = moduleContext.optString("clientType");
            String _backUrl = moduleContext.optString("backUrl");
            String _nativeOpenFailedMode = moduleContext.optString("nativeOpenFailedMode");
            String _pid = moduleContext.optString("pid");

            if (!ConstHelper.checkPara(_clientType)){
                _clientType = "taobao";
            }
            AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;

            if (!ConstHelper.checkPara(_nativeOpenFailedMode)){
                nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            } else {
                switch (_nativeOpenFailedMode) {
                    case "NONE":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                        break;
                    case "H5":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
                        break;
                    case "BROWER":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpBROWER;
                        break;
                    case "DOWNLOAD":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD;
                        break;
                    default:
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                }
            }

            // shopid is passed as read even when only sellerId was given. The seller id travels
            // separately, in the taoke extra params below.
            AlibcShopPage shopPage=new AlibcShopPage(shopid);
            AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams("","","");
            AlibcShowParams showParams = new AlibcShowParams();
            //后续需要调用到淘宝的页面，拼装show参数

            showParams.setOpenType(OpenType.Auto);		//指定页面打开方式
            showParams.setClientType(_clientType);		//配置页面打开的优先方式
            showParams.setBackUrl(_backUrl);		//指定back返回的页面
            showParams.setNativeOpenFailedMode(nativeOpenFailedMode);		//未安装手猫的异常处理方式
            alibcTaoKeParams.setPid(!ConstHelper.checkPara(_pid) ? _MMPID : _pid);
            // The map holds sellerId only when it passes checkPara; otherwise an empty map is set
            // as the extra params.
            Map<String, String> exParams = new HashMap<>();
            if (ConstHelper.checkPara(sellerId)){
                exParams.put("sellerId",sellerId); //设置淘宝客淘宝客参数
            }
            alibcTaoKeParams.setExtraParams(exParams);

            // The shop page uses bizCode "shop".
            openByBizCode(moduleContext,shopPage,"shop",showParams,alibcTaoKeParams);
        } else {
            execCallBack(moduleContext,"error",AliErrorCode._PARA_EMPTY);
        }
    }

    /**
     * 进入我的的购物车
     * @param moduleContext
     */
    public void jsmethod_openMyCart(final UZModuleContext moduleContext){

        // -----------以下是 打开淘宝购物车 使用的例子-----------

        String _clientType = moduleContext.optString("clientType");
        String _backUrl = moduleContext.optString("backUrl");
        String _nativeOpenFailedMode = moduleContext.optString("nativeOpenFailedMode");
        String _pid = moduleContext.optString("pid");
        if (!ConstHelper.checkPara(_clientType)){
            _clientType = "taobao";
        }
        AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;

        if (!ConstHelper.checkPara(_nativeOpenFailedMode)){
            nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
        } else {
            switch (_nativeOpenFailedMode) {
                case "NONE":
                    nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                    break;
                case "H5":
                    nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
                    break;
                case "BROWER":
                    nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpBROWER;
                    break;
                case "DOWNLOAD":
                    nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD;
                    break;
                default:
                    nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            }
        }

        AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
        //后续需要调用到淘宝的页面，拼装show参数
        AlibcShowParams showParams = new AlibcShowParams();
        AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams("","","");
        showParams.setOpenType(OpenType.Auto);		//指定页面打开方式
        showParams.setClientType(_clientType);		//配置页面打开的优先方式
        showParams.setBackUrl(_backUrl);		//指定back返回的页面
        showParams.setNativeOpenFailedMode(nativeOpenFailedMode);		//未安装手猫的异常处理方式
        alibcTaoKeParams.setPid(!ConstHelper.checkPara(_pid) ? _MMPID : _pid);

        // The cart page uses bizCode "cart".
        openByBizCode(moduleContext,myCartsPage,"cart",showParams,alibcTaoKeParams);

    }

    /**
     * 进入我的的订单 或 已买到的宝贝
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     * 需要参数（pageType，status，isAllOrder）
     */
    public void jsmethod_myOrdersPage(final UZModuleContext moduleContext){
        String pageType = moduleContext.optString("pageType");

        // pageType is required. It does not choose the page, which is always AlibcMyOrdersPage; it
        // is passed on as the SDK bizCode.
        if (ConstHelper.checkPara(pageType)){
            int _status = moduleContext.optInt("status");
            boolean _isAllOrder = moduleContext.optBoolean("isAllOrder");
            // Negative status is clamped to 0; for example, -3 becomes 0. Larger values pass
            // through unchanged.
            if (_status < 0 ) {
                _status = 0;
            }


            String _clientType = moduleContext.optString("clientType");
            String _backUrl = moduleContext.optString("backUrl");
            String _nativeOpenFailedMode = moduleContext.optString("nativeOpenFailedMode");
            String _pid = moduleContext.optString("pid");
            if (!ConstHelper.checkPara(_clientType)){
                _clientType = "taobao";
            }
            AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;

            if (!ConstHelper.checkPara(_nativeOpenFailedMode)){
                nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            } else {
                switch (_nativeOpenFailedMode) {
                    case "NONE":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                        break;
                    case "H5":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
                        break;
                    case "BROWER":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpBROWER;
                        break;
                    case "DOWNLOAD":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD;
                        break;
                    default:
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                }
            }


            // status and isAllOrder go straight into the orders page constructor, with no upper
            // bound applied.
            AlibcMyOrdersPage page = new AlibcMyOrdersPage(_status,_isAllOrder);

            AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams("","","");
            AlibcShowParams showParams = new AlibcShowParams();
            //后续需要调用到淘宝的页面，拼装show参数

            showParams.setOpenType(OpenType.Auto);		//指定页面打开方式
            showParams.setClientType(_clientType);		//配置页面打开的优先方式
            showParams.setBackUrl(_backUrl);		//指定back返回的页面
            showParams.setNativeOpenFailedMode(nativeOpenFailedMode);		//未安装手猫的异常处理方式

            alibcTaoKeParams.setPid(!ConstHelper.checkPara(_pid) ? _MMPID : _pid);

            // The caller's pageType string is forwarded as the bizCode.
            openByBizCode(moduleContext,page,pageType,showParams,alibcTaoKeParams);

        } else {
            execCallBack(moduleContext,"error",AliErrorCode._PARA_EMPTY);
        }
    }

    /**
     * 按 商品的业务编码 打开淘宝页面
     * @param moduleContext 回调
     * @param page 页面的相关 对象
     * @param pageType 页面的类型名称
     * @param showParams 页面显示、跳转模式的
     * @param alibcTaoKeParams 需要传递的 tk 相关信息
     */
    private void openByBizCode(final UZModuleContext moduleContext,
                               AlibcBasePage page,
                               String pageType,
                               AlibcShowParams showParams,
                               AlibcTaokeParams alibcTaoKeParams){

        // This map is the SDK's separate extra-parameter argument and is sent empty; seller ids
        // from openShopPage travel inside the taoke params, not here.
        Map<String, String> exParams = new HashMap<>();

        // null is passed in the WebView position together with fresh WebViewClient and
        // WebChromeClient instances, and the SDK decides how the page opens from showParams.
        AlibcTrade.openByBizCode(context, page, null, new WebViewClient(), new WebChromeClient(), pageType,showParams, alibcTaoKeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                // A pay result with a successful order returns only the first entry of
                // paySuccessOrders, with code 0. Otherwise a callback fires only when there is at
                // least one failed order. Any other outcome ends without calling JS back.
                if(tradeResult.resultType.equals(AlibcResultType.TYPEPAY) && tradeResult.payResult!=null
                        && tradeResult.payResult.paySuccessOrders.size()>0) {
                    //支付成功的订单
                    execCallBack(moduleContext,"success",alicode.getOrderCode(0,tradeResult.payResult.paySuccessOrders.get(0).toString()));
                } else {
                    //支付失败的订单
                    if(tradeResult.payResult!=null && tradeResult.payResult.payFailedOrders.size()>0){
                        // A failed payment is still sent with status "success". The _PAIDERR code
                        // in the payload is what tells JS the payment failed, so JS must check the
                        // code, not the status.
                        execCallBack(moduleContext,"success",alicode.getOrderCode(AliErrorCode._PAIDERR,tradeResult.payResult.payFailedOrders.get(0).toString()));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //交易失败
                execCallBack(moduleContext,"error",alicode.setFailureCode(code,msg));
            }
        });
    }


    /**
     * 通过 URL 链接打开页面
     *
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     *
     */
    public void jsmethod_showPageByURL(final UZModuleContext moduleContext){

        String url = moduleContext.optString("url");

        // -----------以下是百川H5拦截的使用例子
        if (ConstHelper.checkPara(url)){

            String _clientType = moduleContext.optString("clientType");
            String _backUrl = moduleContext.optString("backUrl");
            String _nativeOpenFailedMode = moduleContext.optString("nativeOpenFailedMode");
            String _pid = moduleContext.optString("pid");
            if (!ConstHelper.checkPara(_clientType)){
                _clientType = "taobao";
            }
            AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            if (!ConstHelper.checkPara(_nativeOpenFailedMode)){
                nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
            } else {
                switch (_nativeOpenFailedMode) {
                    case "NONE":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                        break;
                    case "H5":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
                        break;
                    case "BROWER":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpBROWER;
                        break;
                    case "DOWNLOAD":
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD;
                        break;
                    default:
                        nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;
                }
            }


            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Auto);		//配置页面打开的方式
            showParams.setClientType(_clientType);		//配置页面打开的优先方式
            showParams.setBackUrl(_backUrl);		//指定back返回的页面
            showParams.setNativeOpenFailedMode(nativeOpenFailedMode);		//未安装手猫的异常处理方式

            AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams("","","");		//拼装淘客参数param
            alibcTaoKeParams.setPid(!ConstHelper.checkPara(_pid) ? _MMPID : _pid);

            // URL pages skip the bizCode path and go through openByUrl with the same show and
            // taoke params.
            openByUrl(moduleContext,url,showParams,alibcTaoKeParams);
        } else {
            execCallBack(moduleContext,"error",AliErrorCode._PARA_EMPTY);
        }
    }

    /**
     * 通过URL 打开指定页面
     * @param moduleContext JS中的callback函数，可根据情况在不同位置执行回调
     * @param url 需要跳转的 URL
     * @param showParams 打开方式等 ，
     * @param alibcTaoKeParams 淘客信息
     */
    private void openByUrl(final UZModuleContext moduleContext,
                           String url,
                           AlibcShowParams showParams,
                           AlibcTaokeParams alibcTaoKeParams){

        // As in openByBizCode, the extra-parameter map is sent to the SDK empty.
        Map<String, String> exParams = new HashMap<>();

        // Unlike openByBizCode, this call passes an empty string before the url and takes no page
        // object.
        AlibcTrade.openByUrl(context, "", url, null, new WebViewClient(), new WebChromeClient(), showParams,alibcTaoKeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                // The result handling mirrors openByBizCode: a pay result with a successful order
                // sends the first one with code 0, otherwise only a first failed order is
                // reported, and nothing is sent when there is none.
                if(tradeResult.resultType.equals(AlibcResultType.TYPEPAY) && tradeResult.payResult!=null
                        && tradeResult.payResult.paySuccessOrders.size()>0) {
                    //支付成功的订单
                    execCallBack(moduleContext,"success",alicode.getOrderCode(0,tradeResult.payResult.paySuccessOrders.get(0).toString()));
                } else {
                    //支付失败的订单
                    if(tradeResult.payResult!=null && tradeResult.payResult.payFailedOrders.size()>0){
                        // As in openByBizCode, only the first failed order is sent, with code
                        // _PAIDERR under status "success".
                        execCallBack(moduleContext,"success",alicode.getOrderCode(AliErrorCode._PAIDERR,tradeResult.payResult.payFailedOrders.get(0).toString()));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //交易失败
                execCallBack(moduleContext,"error",alicode.setFailureCode(code,msg));
            }
        });
    }

    //=================以下为淘宝客单独使用的接口=====================/
    /**
     * 设置渠道名
     * @param moduleContext
     */
    public void jsmethod_setChannel(final UZModuleContext moduleContext){
        String typeName = moduleContext.optString("typeName");
        String channelName = moduleContext.optString("channelName");

        // A typeName rejected by checkPara becomes "0", and a rejected channelName becomes null.
        AlibcTradeSDK.setChannel(
                !ConstHelper.checkPara(typeName) ? "0" : typeName
                ,!ConstHelper.checkPara(channelName) ? null : channelName);

        // Success is reported right after the setter call, with no result from the SDK checked.
        execCallBack(moduleContext,"success",AliErrorCode._SUCCESS);
    }

    /**
     * 设置ISV版本号
     * @param moduleContext
     */
    public void jsmethod_setISVVersion(final UZModuleContext moduleContext){
        String isvVersion = moduleContext.optString("isvVersion");


        // Falls back to "1.0.0" when isvVersion fails checkPara; JS gets success either way.
        AlibcTradeSDK.setISVVersion(!ConstHelper.checkPara(isvVersion) ? "1.0.0" : isvVersion);

        execCallBack(moduleContext,"success",AliErrorCode._SUCCESS);
    }

    /**
     * 设置 isSyncForTaoke 参数
     * @param moduleContext
     */
    public void jsmethod_setSyncForTaoke(final UZModuleContext moduleContext){
        boolean isSyncForTaoke = moduleContext.optBoolean("isSyncForTaoke");

        // The flag is forwarded as read; there is no fallback step like the string settings have.
        AlibcTradeSDK.setSyncForTaoke(isSyncForTaoke);

        execCallBack(moduleContext,"success",AliErrorCode._SUCCESS);
    }
    //=================以上为淘宝客单独使用的接口=====================/

    //=================公用方法=====================/
    /**
     *执行回调函数
     *
     * @param moduleContext JS中的执行的回调类
     *
     * @param status    回调类型 success 或 error,success表示成功执行,error执行失败
     * @param data      回调内容，各个功能的不同返回值。
     */
    private void execCallBack(UZModuleContext moduleContext,String status,JSONObject data){
        // A null context makes the call a silent no-op, so no JS callback runs.
        if (moduleContext != null){
            // Only the exact string "success" takes the success path; any other status, including
            // a differently cased one, is sent as an error.
            if (status.equals("success")){
                moduleContext.success(data,true);
            } else {
                // The payload is passed as the error argument, with null in the first position, so
                // JS reads error details from the error object.
                moduleContext.error(null,data,true);
            }
        }
    }
}
