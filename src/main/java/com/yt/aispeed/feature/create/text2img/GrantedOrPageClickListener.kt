/*
 * Serves as either a permission callback or a banner page-click listener, and target must match
 * the use: a SelectModelAction for onGranted, or the SelectModelActivity for onPageClick,
 * otherwise the cast fails.
 */
package com.yt.aispeed.feature.create.text2img

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.zhpan.bannerview.BannerViewPager

class GrantedOrPageClickListener(
    private val target: Any,
) : OnPermissionCallback, BannerViewPager.OnPageClickListener {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        val action = target as SelectModelAction
        // A partial grant runs nothing.
        if (allGranted) {
            action.invoke()
        }
    }

    override fun onPageClick(clickedView: View, position: Int) {
        (target as SelectModelActivity).finish()
    }
}
