// Stand-in for the APICloud engine's UZWebView (the engine is a host program, not rebuilt here):
// the page that hosts a module, holding the Activity it runs in.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

public class UZWebView {
    private final Activity activity;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
