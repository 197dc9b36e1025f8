/*
 * Collects a LoadState flow only while the owner's lifecycle is at or above the given state, and
 * sends each emitted state to the matching EventHandlers callback.
 */
package com.drasalio.android.common.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import state.LoadState

/**
 * 通用Flow 生命周期安全集合
 */
fun Flow<LoadState>.collectOnLifecycleUiState(
    owner: LifecycleOwner, state: Lifecycle.State, callback: EventHandlers
) {
    owner.lifecycleScope.launch {
        // Collection restarts each time the lifecycle reaches the given state and is cancelled
        // when it drops below it, so emissions in between are not delivered and a cold flow runs
        // again on each restart.
        owner.repeatOnLifecycle(state) {
            this@collectOnLifecycleUiState.collect {
                when (it) {
                    is LoadState.Success<*> -> {
                        // The payload is passed on untyped because Success is matched with a star
                        // projection.
                        callback.onSuccess(it.data)
                    }
                    LoadState.Empty -> {
                        callback.onEmpty(it.msg)
                    }
                    is LoadState.Failure -> {
                        callback.onFailure(it.msg)
                    }
                    is LoadState.Load -> {
                        callback.onLoad(it.msg)
                    }
                    is LoadState.Waiting -> {
                        callback.onWaiting(it.msg)
                    }
                }
            }
        }
    }
}
