/*
 * Observes a LiveData of one-shot Events: each Event's content reaches callback at most once (the
 * observation that flips the Event's handled flag owns it), and null events or contents are
 * skipped, so a replay to a new observer does not repeat a toast or a popup.
 */
package com.yt.aispeed.feature.example

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import event.Event

fun <T> LiveData<out Event<T>?>.observeWithCallback(owner: LifecycleOwner, callback: (T) -> Any?) {
    observe(owner) { event ->
        if (event != null && event.handled.compareAndSet(false, true)) {
            event.content?.let { callback(it) }
        }
    }
}
