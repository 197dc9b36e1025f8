/*
 * Click action of the agreement links in the welcome popup's text: link type 4 opens the user
 * agreement page and any other type the privacy policy page, in WebViewActivity started from the
 * tapped view's context. (Kinds 4 and 5 of SaleVideoActionHandler, kept here so the popup does not
 * need that grab-bag.)
 */
package com.yt.aispeed.pop

import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class AgreementPageClick(val linkType: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (linkType == 4) {
            WebViewActivity.startWebView(view.context, "用户协议", "http://www.docs.example/agreement/and/user")
        } else {
            WebViewActivity.startWebView(view.context, "隐私协议", "http://www.docs.example/agreement/and/privacy")
        }
    }
}
