/*
 * Runs one of several deferred jobs for the sale-anchor screen, chosen by a fixed case number.
 * Case 0 keeps the focused prompt input above the bottom of the visible window. Case 1 opens image
 * customisation, and case 2 shows the activity's VIP popup. Any other value adds a skin-guide
 * overlay once, or opens the skin screen directly when the decor view is not a FrameLayout.
 */
package com.yt.aispeed.feature.pelravik

import android.graphics.Rect
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.core.view.children
import com.yt.aispeed.feature.pelravik.widget.PelraVikSkinGuideOverlayView
import app.util.CommonUtils

// 按 caseIndex 执行促销主播页投递的任务。
class PelraVikSaleAnchorTask(
    private val activity: PelraVikSaleAnchorActivity,
    private val caseIndex: Int,
) : Runnable {
    override fun run() {
        val activity = this.activity
        when (caseIndex) {
            0 -> {
                val binding = activity.mBinding
                // A visibility of 0 is View.VISIBLE. The job acts only when the prompt section is
                // visible, the input has focus and the scroll is not already handled.
                if (binding.promptSection.getVisibility() == 0 && binding.promptEt.hasFocus() && !binding.promptEt.isScrollHandled()) {
                    // 输入区域被可见区域底部遮挡时向上滚动露出
                    val rootRect = Rect()
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rootRect)
                    val inputRect = Rect()
                    binding.promptInputContainer.getGlobalVisibleRect(inputRect)
                    // The target keeps the input 12dp above the bottom of the visible frame. For
                    // example, with a visible bottom of 1800 and dp2px(12) of 36, the desired
                    // bottom is 1764. An input bottom of 1900 then scrolls by 136, while an input
                    // bottom of 1700 gives a negative overlap and no scroll.
                    val desiredBottom = rootRect.bottom - CommonUtils.dpToPx(12f)
                    val overlap = inputRect.bottom - desiredBottom
                    if (overlap > 0) {
                        // The scroll time is recorded in lastClickTime just before scrolling.
                        activity.lastClickTime = SystemClock.uptimeMillis()
                        binding.scrollView.scrollByOffset(0, overlap, false)
                    }
                }
            }
            1 -> {
                PelraVikCustomizeImageActivity.start(activity, activity.routeParam)
            }
            2 -> {
                activity.vipPopup.show()
            }
            else -> {
                val contentView = activity.getWindow().getDecorView() as? FrameLayout
                if (contentView != null) {
                    // If an overlay is already attached, the job returns early so repeated posts
                    // never stack guides.
                    for (child in contentView.children) {
                        if (child is PelraVikSkinGuideOverlayView) return
                    }
                    val binding = activity.mBinding
                    val overlay = PelraVikSkinGuideOverlayView(activity)
                    contentView.addView(overlay)
                    // The guide points at the add-skin button. Its case-9 supplier falls into the
                    // supplier's else branch, which opens the skin screen.
                    overlay.showGuide(
                        binding.headerView.addSkinButtonView,
                        PelraVikSaleAnchorSupplier(activity, 9),
                    )
                } else {
                    PelraVikImageSkinActivity.start(
                        activity,
                        userIpImage = activity.anchorViewModel.currentUserIpImage(),
                        fromSaleAnchor = true,
                    )
                }
            }
        }
    }
}
