package com.brarenix.alibaichuan;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: does the APICloud engine's part. It builds the module that module.json names
 * and, for each line "method {params}" of the file -Dcalls names, calls jsmethod_method and prints
 * the (ret, err) that came back.
 *
 * mvn -q test -Dtest=ExampleHost -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /** api.require(name): the module class that module.json gives, built on a new page. */
    static UZModule require(String name) throws Exception {
        JSONArray modules = new JSONObject(new String(Files.readAllBytes(Paths.get("module.json"))))
                .getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            if (module.getString("name").equals(name)) {
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                return (UZModule) Class.forName(module.getString("class"))
                        .getConstructor(UZWebView.class).newInstance(new UZWebView(activity));
            }
        }
        throw new IllegalArgumentException("no module " + name);
    }

    /** module.method(params, function(ret, err){}): the (ret, err) sent back, or null for none. */
    static JSONObject[] call(UZModule module, String method, String params) throws Exception {
        JSONObject[][] back = {null};
        UZModuleContext context = new UZModuleContext(new JSONObject(params),
                (ret, err) -> back[0] = new JSONObject[]{ret, err});
        module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        return back[0];
    }

    @Test
    public void run() throws Exception {
        UZModule module = require("aliBaichuan");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] call = line.trim().split(" ", 2);
            if (!call[0].isEmpty()) {
                JSONObject[] back = call(module, call[0], call.length > 1 ? call[1] : "{}");
                System.out.println(call[0] + " -> " + (back == null ? "nothing" : Arrays.toString(back)));
            }
        }
    }
}
