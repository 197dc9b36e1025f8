/*
 * Observes an Event LiveData of the sale video screen: each event's content reaches the action
 * once (an already handled event is skipped).
 */
package com.yt.aispeed.feature.salevideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import event.Event

fun <T> LiveData<out Event<T>>.observeWithAction(owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner) { event ->
        if (event != null && event.handled.compareAndSet(false, true)) action(event.content)
    }
}
