/*
 * Exposes postMessage to JavaScript in the web view and hands each message, which may be null,
 * together with the activity to the UI thread.
 */
package com.yt.aispeed.feature.web;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

public final class WebMessageBridge { public final WebViewActivity activity;
    public WebMessageBridge(WebViewActivity webViewActivity) { this.activity = webViewActivity; }
    @JavascriptInterface
    public final void postMessage(@Nullable String str) { WebViewActivity webViewActivity = this.activity;
        // JavaScript interface calls arrive off the main thread, so the work is posted with
        // runOnUiThread.
        webViewActivity.runOnUiThread(new HelpBridgeMessageTask(str, webViewActivity));
    }
}
