/*
 * Function object that builds a new ViewPagerLoopTask for the adapter's ViewPager2 on each call.
 */
package com.smart.adapter

internal class LoopTaskFactory(private val adapter: SmartViewPager2Adapter) :
    () -> Any {

    override fun invoke(): Any {
        return ViewPagerLoopTask(adapter.mViewPager2, adapter)
    }

}
