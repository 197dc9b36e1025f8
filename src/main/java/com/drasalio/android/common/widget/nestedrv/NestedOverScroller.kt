/*
 * Reads a RecyclerView's current vertical fling velocity by reflection, through its private
 * flinger, scroller and y-scroller fields. Any lookup or access failure is swallowed and yields 0.
 * Both nested lists treat 0 as the signal to fall back to their recorded fling velocity.
 */
package com.drasalio.android.common.widget.nestedrv

import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field

object NestedOverScroller {

    /**
     * 获取RecyclerView当前滚动速度
     */
    fun getScrollVelocity(recyclerView: RecyclerView): Float {
        var velocity = 0F
        try {
            //viewFlinger
            var viewFlingerField: Field? = null
            // The search starts at the runtime class's superclass and climbs until a class
            // declares mViewFlinger. If none does, 0 is returned.
            var viewFlingerFieldClass: Class<*>? = recyclerView.javaClass.superclass
            while (viewFlingerFieldClass != null) {
                try {
                    viewFlingerField = viewFlingerFieldClass.getDeclaredField("mViewFlinger")
                    break
                } catch (e: Throwable) {
                    viewFlingerFieldClass = viewFlingerFieldClass.superclass
                }
            }
            if (viewFlingerField == null) {
                return velocity
            }
            viewFlingerField.isAccessible = true
            val viewFlinger = viewFlingerField[recyclerView]

            //AOSP Scroller compat
            val scrollerField = viewFlinger.javaClass.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = scrollerField[viewFlinger]
            //AOSP compat
            val yScrollerField = scroller.javaClass.getDeclaredField("mScrollerY")
            yScrollerField.isAccessible = true
            val yScroller = yScrollerField[scroller]
            val currVelocityField = yScroller.javaClass.getDeclaredField("mCurrVelocity")
            currVelocityField.isAccessible = true
            val velocityObj = currVelocityField[yScroller]
            // A value that is null or not a Float also gives 0.
            velocity = if (velocityObj is Float?) velocityObj ?: 0F else 0F
        } catch (e: Throwable) {
        }

        return velocity
    }
}
