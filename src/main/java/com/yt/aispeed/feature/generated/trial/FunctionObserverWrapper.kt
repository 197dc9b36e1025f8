/*
 * Adapts a Kotlin lambda to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda count as one observer, for example when
 * removeObserver looks it up.
 */
package com.yt.aispeed.feature.generated.trial

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
