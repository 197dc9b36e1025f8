/*
 * Observes a LiveData of the creation screens: an Event's content reaches the callback once (an
 * already handled event is skipped), any other non-null value reaches it each time it changes.
 */
package com.yt.aispeed.feature.create

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import event.Event

@JvmName("observeEventWithCallback")
fun <T> LiveData<out Event<T>>.observeWithCallback(owner: LifecycleOwner, callback: (T) -> Unit) {
    observe(owner) { event ->
        if (event != null && event.handled.compareAndSet(false, true)) event.content?.let(callback)
    }
}

fun <T> LiveData<T>.observeWithCallback(owner: LifecycleOwner, callback: (T) -> Unit) {
    observe(owner) { value -> if (value != null) callback(value) }
}
