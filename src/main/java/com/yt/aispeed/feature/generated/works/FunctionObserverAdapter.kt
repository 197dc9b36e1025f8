/*
 * Adapts a one-argument lambda into a LiveData Observer that passes each value to it. Equality and
 * hashing follow the wrapped lambda, so two adapters around the same lambda compare equal.
 */
package com.yt.aispeed.feature.generated.works

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> &&
            other is FunctionAdapter
        ) {
            // Any Observer that also exposes a function delegate matches when its delegate equals
            // this lambda.
            return function == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
