// Stand-in for the Reyun SolarEngine analytics SDK: answers a web page's bridge call by running JavaScript in its WebView.
package com.reyun.solar.engine.h5bridge;

import android.webkit.WebView;

public final class NativeInteractiveH5Util {

    private NativeInteractiveH5Util() {
    }

    public static void a(WebView webView, String script) {
        if (webView != null && script != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
