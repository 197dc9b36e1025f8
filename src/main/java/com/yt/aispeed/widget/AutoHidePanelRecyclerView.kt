/*
 * A RecyclerView that hides the panel of its PanelSwitchLayout on every touch except a
 * cancel, then passes the touch on so scrolling still works.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.view.PanelSwitchLayout

/**
 * 触摸列表时收起面板
 */
class AutoHidePanelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?= null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set by the owner; while it is null, touches only scroll.
     */
    internal var panelSwitchHelper: PanelSwitchLayout? = null

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e != null && e.action != MotionEvent.ACTION_CANCEL) {
            panelSwitchHelper?.hidePanel()
        }
        return super.onTouchEvent(e)
    }
}
