/*
 * Back press on the main screen: a second press within two seconds of the first sends the app's
 * task to the background; otherwise the press time is stored (in SharedQueueState, so it outlives
 * a recreated activity) and a toast asks for one more press.
 */
package com.yt.aispeed.feature.main

import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import device.SharedQueueState

class MainBackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val now = System.currentTimeMillis()
        if (now - SharedQueueState.lastUpdateTime < 2000) {
            activity.moveTaskToBack(true)
        } else {
            SharedQueueState.lastUpdateTime = now
            ToastUtils.showShort("在按一次退出")
        }
    }
}
