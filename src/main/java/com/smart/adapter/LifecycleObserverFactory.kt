/*
 * Function object that builds a new mode-0 LifecycleAdapterObserver for the given adapter on each
 * call.
 */
package com.smart.adapter

internal class LifecycleObserverFactory(private val adapter: SmartViewPager2Adapter) :
    () -> Any {

    override fun invoke(): Any {
        return LifecycleAdapterObserver(adapter, 0)
    }

}
