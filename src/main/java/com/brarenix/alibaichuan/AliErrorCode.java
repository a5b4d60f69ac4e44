/*
 * Builds the small JSON replies handed back to JS, each a numeric "code" plus one text field,
 * either "msg" or "orderId". Fixed replies are built once as shared static objects, so callers can
 * hand out the very same instance; replies that carry a code or text from the SDK come from the
 * two instance methods.
 */
package com.brarenix.alibaichuan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义错误码类：返回给 JS 的内容
 */
public class AliErrorCode {
    /**
     * 支付失败的订单
     */
    public static final int _PAIDERR = 1003;

    public static JSONObject _SUCCESS = result(0, "msg", "success");
    public static JSONObject _NOT_LOGIN = result(1001, "msg", "user is not logged in");
    public static JSONObject _PARA_EMPTY = result(1002, "msg", "parameter is empty");

    /**
     * 百川 SDK 返回的失败信息
     */
    public JSONObject setFailureCode(int code, String msg) {
        return result(code, "msg", msg);
    }

    /**
     * 交易结果的订单
     */
    public JSONObject getOrderCode(int code, String orderId) {
        return result(code, "orderId", orderId);
    }

    /**
     * Puts "code" first, then the named field, so result(0, "msg", "success") gives
     * {"code":0,"msg":"success"}; a JSONException is only printed, and the object is still
     * returned.
     */
    private static JSONObject result(int code, String name, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
