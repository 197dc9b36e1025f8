/*
 * Closes the popup that sits on top of the foreground activity (the VIP and first-trial popups
 * shown over MainActivity), so a popup's buttons can close it without holding a reference.
 */
package com.yt.aispeed.pop

import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView

object PopupCoordinator {

    /** Dismisses the topmost shown popup of the foreground activity, if there is one. */
    @JvmStatic
    fun closeVipPop(animate: Boolean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        for (i in host.childCount - 1 downTo 0) {
            val child = host.getChildAt(i)
            if (child is BasePopupView && child.isShow) {
                if (animate) child.dismiss() else child.destroy()
                return
            }
        }
    }
}
