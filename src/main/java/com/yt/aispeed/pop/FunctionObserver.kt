/*
 * Adapts an ItemClickHandler into a LiveData Observer that forwards each value to it. Through
 * FunctionAdapter, equals and hashCode follow the wrapped handler, so two wrappers around equal
 * handlers count as the same observer.
 */
package com.yt.aispeed.pop

import androidx.lifecycle.Observer
import app.gallavel.ItemClickHandler
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val callback: ItemClickHandler) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            val functionDelegate = other.getFunctionDelegate()
            return callback == functionDelegate
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
