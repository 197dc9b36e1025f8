/*
 * Wraps a CreateStoryVideoClickHandler as a LiveData Observer and passes every emitted value to
 * it, null included. Equality and hash follow the wrapped handler, so two wrappers around one
 * handler match, for example when removing an observer.
 */
package com.yt.aispeed.feature.create.autovideo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionalObserver(
    @JvmField val function: CreateStoryVideoClickHandler
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
