package com.brarenix.alibaichuan;

/**
 * 公用的参数检查
 */
public class ConstHelper {
    /**
     * 检查 JS 传入的参数是否可用
     *
     * @param para JS 参数，optString 读出的 JS null 为 "null"
     * @return null、空白或 "null" 时为 false
     */
    public static boolean checkPara(String para) {
        return para != null && !para.trim().isEmpty() && !para.equals("null");
    }
}
