/*
 * WebViewClient of WebViewActivity: pages load inside the WebView, and each finished page gets the
 * help-centre script (bridge and safe-area insets) through the activity, which skips it for
 * ordinary pages.
 */
package com.yt.aispeed.feature.web

import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewPageClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.injectHelpPageScript(view)
    }
}
