/*
 * Opens the gold-coin recharge service agreement that the coin recharge page links from its
 * "《金币充值服务协议》" text, in the in-app web view, the same way the VIP and subscription
 * agreement links open theirs.
 */
package com.yt.aispeed.feature.coin

import android.content.Context
import com.yt.aispeed.feature.web.WebViewActivity

class CoinRechargeAgreementDialog2(private val context: Context) {

    fun show() {
        WebViewActivity.startWebView(context, "金币充值服务协议", "http://www.agreements.example/agreement/and/coin")
    }
}
