/*
 * Receives WeChat's ACTION_REFRESH_WXAPP broadcast and registers the app with the IWXAPI held in
 * WxApiHolder again, so WeChat knows it after WeChat itself was reinstalled or updated.
 */
package com.yt.aispeed.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WechatReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WxApiHolder.api?.registerApp("YOUR_WECHAT_APP_ID")
    }
}
