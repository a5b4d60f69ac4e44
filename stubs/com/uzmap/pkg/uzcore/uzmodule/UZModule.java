// Stand-in for the APICloud engine's UZModule: the base of a module, built by the engine
// with the page that hosts it.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity activity() {
        return webView.getActivity();
    }
}
