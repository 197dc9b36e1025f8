/*
 * Opens the VIP product screen the way VipProductActivity.startVipProduct does (an explicit intent
 * with no extras through ActivityUtils), naming the screen by its class name so callers don't
 * link the screen's class.
 */
package com.yt.aispeed.feature.generated.trial

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils

object VipProductLauncher {

    fun startVipProduct(context: Context) {
        ActivityUtils.startActivity(Intent().setClassName(context, "com.yt.aispeed.feature.vip.VipProductActivity"))
    }
}
