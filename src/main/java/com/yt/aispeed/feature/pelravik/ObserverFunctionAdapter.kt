/*
 * Adapts a one-argument Kotlin function into a LiveData Observer so that a lambda can be
 * registered and later removed again. Each LiveData notification enters onChanged and goes
 * straight to callback. The class also implements FunctionAdapter and bases equals and hashCode on
 * the wrapped function. As a result, two adapter instances built around the same function compare
 * equal, so a removeObserver call made with a fresh adapter matches the one that was registered.
 * The kind number selects a branch in every member, but every branch here does the same thing, so
 * kind never changes behaviour.
 */
package com.yt.aispeed.feature.pelravik

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as a LiveData [Observer]; equality and hash code follow the wrapped function.
 */
class ObserverFunctionAdapter(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Exposes the wrapped function so that another adapter's equals can compare against it. Every
     * kind value returns callback itself, including negative values and values above 21, which
     * reach the else branch.
     */
    override fun getFunctionDelegate(): Function<*> =
        when(kind) {
            0 -> callback
            1 -> callback
            2 -> callback
            3 -> callback
            4 -> callback
            5 -> callback
            6 -> callback
            7 -> callback
            8 -> callback
            9 -> callback
            10 -> callback
            11 -> callback
            12 -> callback
            13 -> callback
            14 -> callback
            15 -> callback
            16 -> callback
            17 -> callback
            18 -> callback
            19 -> callback
            20 -> callback
            21 -> callback
            else -> callback
        }

    /**
     * The hash comes only from the callback, which keeps it consistent with equals: adapters that
     * compare equal must hash alike. For example, an adapter with kind 3 and one with kind 40
     * around the same lambda give the same hash code.
     */
    override fun hashCode(): Int =
        when(kind) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            3 -> callback.hashCode()
            4 -> callback.hashCode()
            5 -> callback.hashCode()
            6 -> callback.hashCode()
            7 -> callback.hashCode()
            8 -> callback.hashCode()
            9 -> callback.hashCode()
            10 -> callback.hashCode()
            11 -> callback.hashCode()
            12 -> callback.hashCode()
            13 -> callback.hashCode()
            14 -> callback.hashCode()
            15 -> callback.hashCode()
            16 -> callback.hashCode()
            17 -> callback.hashCode()
            18 -> callback.hashCode()
            19 -> callback.hashCode()
            20 -> callback.hashCode()
            21 -> callback.hashCode()
            else -> callback.hashCode()
        }

    /**
     * Passes the new LiveData value to callback unchanged, null included. Any exception thrown by
     * callback propagates back into the LiveData dispatch that called onChanged.
     */
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            21 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    /**
     * Returns true when other is an Observer that also implements FunctionAdapter and whose
     * functionDelegate equals callback. Kind is ignored on both sides, so a
     * TypedObserverFunctionAdapter wrapping the same function also counts as equal. A plain
     * Observer that does not implement FunctionAdapter is never equal, even if it wraps the same
     * lambda. A null other fails the first type check and gives false.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            6 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            7 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            8 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            9 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            10 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            11 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            12 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            13 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            14 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            15 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            16 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            17 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            18 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            19 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            20 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            21 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
        }
    }
}
