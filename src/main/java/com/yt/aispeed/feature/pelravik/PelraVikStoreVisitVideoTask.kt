/*
 * Runnable posted by the store-visit video screen that does one of three jobs picked by the action
 * code given at construction. Code 0 opens the customize-image screen with the activity's route
 * parameters. Code 1 attaches the add-skin guide overlay to the decor view, or opens the skin
 * screen when it cannot. Any other code scrolls the prompt input up above the visible window area.
 * Every branch reads and changes the activity's views directly, so it must run on the main thread
 * while the activity's binding exists.
 */
package com.yt.aispeed.feature.pelravik

import android.graphics.Rect
import android.os.SystemClock
import android.widget.FrameLayout
import com.yt.aispeed.feature.pelravik.widget.PelraVikSkinGuideOverlayView
import app.util.CommonUtils

/**
 * 探店视频页面的延迟任务，按 action 分发。
 */
class PelraVikStoreVisitVideoTask(
    val activity: PelraVikStoreVisitVideoActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            ACTION_START_CUSTOMIZE_IMAGE -> {
                activity.startActivity(PelraVikCustomizeImageActivity.createIntent(activity, activity.routeParam))
            }
            ACTION_SHOW_ADD_SKIN_GUIDE -> {
                // 引导视图已存在时不再重复添加。
                if (hasGuideOverlay(activity.getWindow().getDecorView() as? FrameLayout)) {
                    return
                }
                // When the decor view is not a FrameLayout the overlay has nowhere to attach, so
                // the skin screen opens directly with the current IP image.
                val decorView = activity.getWindow().getDecorView() as? FrameLayout ?: run {
                    PelraVikImageSkinActivity.start(
                        context = activity,
                        userIpImage = activity.viewModel.currentUserIpImage()
                    )
                    return
                }
                // The overlay is attached before showGuide points it at the header's add-skin
                // button, and its dismiss callback runs the store-visit action handler's action 5
                // (the skin screen).
                PelraVikSkinGuideOverlayView(activity).apply {
                    decorView.addView(this)
                    showGuide(
                        anchorView = activity.mBinding.headerView.addSkinButtonView,
                        onDismiss = { StoreVisitVideoActionHandler(activity, 5)(null, null) }
                    )
                }
            }
            else -> {
                // 输入框获得焦点时，若输入区域底部超出可见区域（留 12dp 余量），则向上滚动相应距离。
                if (!activity.mBinding.promptEditText.hasFocus() || activity.mBinding.promptEditText.isScrollSuppressed()) return
                val screenVisibleRect = Rect().also { rect ->
                    activity.getWindow().decorView.getWindowVisibleDisplayFrame(rect)
                }
                val promptInputRect = Rect().also { rect ->
                    activity.mBinding.promptInputContainer.getGlobalVisibleRect(rect)
                }
                // Example: on a 3x screen, a visible-frame bottom of 1800 px minus 36 px gives
                // 1764. An input bottom of 1900 then scrolls 136 px, while one of 1700 gives -64
                // and no scroll.
                val visibleBottomY = screenVisibleRect.bottom - CommonUtils.dpToPx(12f)
                val scrollDistance = promptInputRect.bottom - visibleBottomY
                if (scrollDistance <= 0) return
                // lastScrollTime is stamped from the uptime clock only when a scroll is actually
                // issued, just before it.
                activity.lastScrollTime = SystemClock.uptimeMillis()
                activity.mBinding.scrollView.smoothScrollBy(0, scrollDistance)
            }
        }
    }

    /**
     * Only the decor view's direct children are scanned, and a null decor view counts as having no
     * overlay.
     */
    private fun hasGuideOverlay(decorView: FrameLayout?): Boolean {
        if (decorView == null) return false
        for (index in 0 until decorView.childCount) {
            val child = decorView.getChildAt(index) ?: throw IndexOutOfBoundsException()
            if (child is PelraVikSkinGuideOverlayView) return true
        }
        return false
    }

    /**
     * Only 0 and 1 are named; every other code falls into the prompt-scroll branch.
     */
    private companion object {
        const val ACTION_START_CUSTOMIZE_IMAGE = 0
        const val ACTION_SHOW_ADD_SKIN_GUIDE = 1
    }
}
