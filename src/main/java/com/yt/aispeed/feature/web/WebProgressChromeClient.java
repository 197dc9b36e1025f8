/*
 * Chrome client whose progress callback only defers to the default WebChromeClient behaviour.
 */
package com.yt.aispeed.feature.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressChromeClient extends WebChromeClient { @Override
    public void onProgressChanged(WebView webView, int i) { super.onProgressChanged(webView, i); }
}
