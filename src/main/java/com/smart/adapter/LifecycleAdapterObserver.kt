/*
 * Lifecycle observer with two modes, where owner is cast according to mode on each event. Mode 0
 * runs an adapter's auto-scroll only between ON_RESUME and ON_PAUSE. Every other mode keeps
 * StartedStateHolder.isStarted true between ON_START and ON_STOP. Events not named are ignored.
 */
package com.smart.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import tracker.StartedStateHolder

/**
 * @description 生命周期监听
 */
class LifecycleAdapterObserver(val owner: Any, val mode: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                val adapter = owner as SmartViewPager2Adapter
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // stopLoop() runs before mLoopTask is posted, so the first page change
                        // comes a full loopDelay after resuming.
                        adapter.stopLoop()
                        adapter.mViewPager2.postDelayed(adapter.mLoopTask, adapter.smartInfo.loopDelay)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        adapter.stopLoop()
                    }
                    else -> {}
                }
            }
            else -> {
                val state = owner as StartedStateHolder
                if (event == Lifecycle.Event.ON_START) {
                    state.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    state.isStarted = false
                }
            }
        }
    }
}
