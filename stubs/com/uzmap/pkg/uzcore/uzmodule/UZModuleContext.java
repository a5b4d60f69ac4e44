// Stand-in for the APICloud engine's UZModuleContext: one JS call, built by the host from the
// call's params and its JS callback, which receives (ret, err).
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject params;
    private final BiConsumer<JSONObject, JSONObject> callback;

    public UZModuleContext(JSONObject params, BiConsumer<JSONObject, JSONObject> callback) {
        this.params = params;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret, null);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callback.accept(ret, err);
    }
}
