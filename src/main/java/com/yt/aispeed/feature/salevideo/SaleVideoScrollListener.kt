/*
 * Collapses the soft keyboard when the screen scrolls and the focused prompt input container is
 * mostly outside the visible window area. Vertical scrolls within 260 ms of the activity's last
 * edit timestamp are ignored, so scrolling that right after an edit keeps the keyboard open.
 */
package com.yt.aispeed.feature.salevideo

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.math.max
import kotlin.math.min

class SaleVideoScrollListener(private val activity: SaleVideoActivity) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) {
            val now = SystemClock.uptimeMillis()
            val delta = now - activity.lastEditTimestamp
            if (delta < 260L) {
                return
            }
            // The check continues only while the soft keyboard shows and the prompt field has focus.
            val keyboardShown = KeyboardUtils.isSoftInputVisible(activity)

            if (keyboardShown && activity.mBinding.promptEt.hasFocus()) {
                val visibleRect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
                val rect = Rect()
                activity.mBinding.promptInputContainer.getGlobalVisibleRect(rect) // rect为输入框获取键盘顶点上去是否有y轴消失
                // This is the height of the overlap between the container and the visible frame,
                // and it is negative when they do not overlap. For example, a container spanning
                // 900 to 1100 with a visible bottom of 980 gives 80, which is below half of 200,
                // so the keyboard hides.
                val dis = min(rect.bottom, visibleRect.bottom) - max(rect.top, visibleRect.top)
                // 输入框可见部分不足一半时收起键盘
                if (dis < activity.mBinding.promptInputContainer.height / 2 && !activity.mBinding.promptEt.isScrollSuppressed()) {
                    activity.hideSoftInputForView(activity.mBinding.promptEt)
                }
            }
        }
    }
}
