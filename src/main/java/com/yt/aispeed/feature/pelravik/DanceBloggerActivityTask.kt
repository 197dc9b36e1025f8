/*
 * Runs one deferred step on the dance blogger page, chosen by the action code. The step is either
 * a scroll that keeps the prompt above the keyboard, the VIP popup, the customize page, or the
 * skin guide overlay. The overlay is added straight onto the window's decor view; its dismiss
 * opens the avatar's skins.
 */
package com.yt.aispeed.feature.pelravik

import android.graphics.Rect
import android.os.SystemClock
import android.widget.FrameLayout
import com.yt.aispeed.feature.pelravik.widget.PelraVikSkinGuideOverlayView
import app.util.CommonUtils

/**
 * 舞影博主页面中键盘遮挡滚动、弹窗、跳转与皮肤引导等任务。
 */
class DanceBloggerActivityTask(
    val activity: PelraVikDanceBloggerActivity,
    val action : Int,
) : Runnable {

    override fun run() {
        val activity = this.activity
        when (action) {
            // 键盘弹出后整体滚动到合适位置。
            0 -> {
                val binding = activity.mBinding
                // The page scrolls only when the prompt has focus and contains text. An empty or
                // unfocused prompt leaves the layout unchanged.
                if (!binding.promptInput.hasFocus() || binding.promptInput.text.isNullOrEmpty()) return
                val visibleFrame = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
                // 输入区与键盘上边缘之间保留 12dp 的缝隙
                val safeBuffer = CommonUtils.dpToPx(12f)
                val keyboardTop = visibleFrame.bottom - safeBuffer

                val inputFrame = Rect()
                binding.promptInputContainer.getGlobalVisibleRect(inputFrame)
                // The delta is how far the input container's bottom sits below the keyboard line.
                // For example, a visible bottom of 1600 and a 36px buffer (12dp at 3x density)
                // against an input bottom of 1650 gives 86. A delta of zero or less means the
                // input is already clear.
                val delta = inputFrame.bottom - keyboardTop
                if (delta <= 0) return

                // 记录自动滚动的时间
                activity.lastTapTime = SystemClock.uptimeMillis()
                binding.scrollView.smoothScrollBy(0, delta)
            }

            // 显示会员商品弹窗。
            1 -> activity.vipPopup.value.show()

            // 跳转到定制形象页。
            2 -> activity.startActivity(PelraVikCustomizeImageActivity.createIntent(
                activity,
                activity.routeParam
            ))

            // 在添加皮肤入口上显示引导浮层，已显示时不重复添加；无法添加时直接打开皮肤页。
            else -> {
                // A decor view that is not a FrameLayout cannot host the overlay. In that case the
                // skin page opens directly.
                val rootView = activity.window.decorView as? FrameLayout ?: run {
                    PelraVikImageSkinActivity.start(
                        activity,
                        userIpImage = activity.viewModel.currentUserIpImage()
                    )
                    return
                }
                // Only the decor view's direct children are scanned, so repeated runs never stack
                // a second overlay.
                if (
                    (0 until rootView.childCount).any { index ->
                        rootView.getChildAt(index) is PelraVikSkinGuideOverlayView
                    }
                ) {
                    return
                }
                val overlayView = PelraVikSkinGuideOverlayView(activity)
                rootView.addView(overlayView)
                overlayView.showGuide(
                    activity.mBinding.skinHeaderView.addSkinButtonView,
                    { activity.openSkins() }
                )
            }
        }
    }

}
