/*
 * Keeps string values in this module's private SharedPreferences file "alibaichuan", and reads a
 * stored value back as a JSONObject.
 */
package com.brarenix.alibaichuan;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储，使用本模块自己的 SharedPreferences 文件
 */
public class SharePreHelper {
    private SharedPreferences sp;

    public SharePreHelper(Context context) {
        sp = context.getSharedPreferences("alibaichuan", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * @return 存储的 JSON 对象，未存储或不是 JSON 时为 null
     */
    public JSONObject getDataJson(String key) {
        String value = sp.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Removing a key makes getDataJson return null for it afterwards.
     */
    public void removeData(String key) {
        sp.edit().remove(key).apply();
    }
}
