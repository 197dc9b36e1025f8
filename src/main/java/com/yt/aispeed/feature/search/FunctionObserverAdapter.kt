/*
 * Adapts a one-argument function to a LiveData Observer: onChanged hands each value straight to
 * target and drops the result. Equality and hashing both come from target alone, and
 * getFunctionDelegate exposes target so another adapter can be compared against it.
 */
package com.yt.aispeed.feature.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer] so that two wrappers around the same function compare equal.
 */
class FunctionObserverAdapter(
        @JvmField val classId: Int,
        @JvmField val target: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> target.invoke(value)
            else -> target.invoke(value)
        }
    }

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals target, so a fresh
     * wrapper can stand in for an earlier one wherever observers are compared with equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (classId) {
            0 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (classId) {
            0 -> target
            else -> target
        }
    }

    /**
     * Hashes target only, in step with equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        return when (classId) {
            0 -> target.hashCode()
            else -> target.hashCode()
        }
    }
}
