/*
 * Shows one state view as the only child of a container. A null view just empties the container,
 * and a view that is already the sole child is left alone. Otherwise the view is detached from any
 * old parent and given centered wrap-content frame params if it has none. When adaptSize is set,
 * its size is copied onto the container before the view is added.
 */
package app.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 容器视图工具类
 */
object StateViewUtils {
    fun setStateView(container: ViewGroup, stateView: View?, adaptSize: Boolean) {
        if (stateView == null) {
            container.removeAllViews()
            return
        }

        if (container.childCount == 1 && container.getChildAt(0) == stateView) {
            return //状态视图也一致不作处理
        }

        //将视图从原容器中脱离出来
        val parent = stateView.parent
        // A view that still has a parent cannot be added to another container, because addView
        // would throw.
        if (parent is ViewGroup) {
            parent.removeView(stateView)
        }

        //代码创建的视图可能没有LayoutParams
        if (stateView.layoutParams == null) {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            stateView.layoutParams = lp
        }
        if (adaptSize) {
            //适配大小
            val lp = container.layoutParams
            // These may be WRAP_CONTENT when the default params were just applied, so the
            // container then wraps as well.
            lp.height = stateView.layoutParams.height
            lp.width = stateView.layoutParams.width
            container.layoutParams = lp
        }
        container.removeAllViews()
        container.addView(stateView)
    }
}
