/*
 * Runnable that advances a ViewPager2 by one page and then posts the adapter's mLoopTask again
 * after loopDelay, so repeated runs form an endless auto-scroll.
 */
package com.smart.adapter

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/**
 * @description ViewPager 轮播
 */
class ViewPagerLoopTask(
    viewPager2: ViewPager2,
    smartViewPager2Adapter: SmartViewPager2Adapter
) : Runnable {

    /**
     * Both references are weak, so a posted task does not by itself keep the pager or adapter
     * reachable.
     */
    val viewPagerRef = WeakReference(viewPager2)

    val adapterRef = WeakReference(smartViewPager2Adapter)

    override fun run() {
        val viewPager = viewPagerRef.get()
        val adapter = adapterRef.get()
        // If the pager has been collected, the task returns without reposting, which ends the
        // loop.
        if (viewPager != null) {
            val itemCount = adapter!!.getItemCount()
            if (itemCount != 0) {
                val smartInfo = adapter.smartInfo
                // With zero or one items nothing moves and nothing is reposted, so the loop stops.
                if (itemCount != 1) {
                    // Wrap around to the first page after the last one
                    if (viewPager.currentItem == adapter.pages.size - 1) {
                        viewPager.setCurrentItem(0)
                    } else {
                        viewPager.currentItem = viewPager.currentItem + 1
                    }
                    viewPager.postDelayed(adapter.mLoopTask, smartInfo.loopDelay)
                }
            }
        }
    }

}
