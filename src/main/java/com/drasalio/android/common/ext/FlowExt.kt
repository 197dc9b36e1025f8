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
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SuccessState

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
                    // Idle states are ignored; a load in progress goes to onEvent.
                    is LoadingState -> callback.onEvent?.invoke(it.type, it.isShowLoading, it.loadingText)
                    is SuccessState -> callback.onStart?.invoke()
                    // A failure first finishes like a success, then reports message, -1 and cause.
                    is ErrorState -> {
                        callback.onStart?.invoke()
                        callback.onEnd?.invoke(it.message, -1, it.throwable)
                    }
                }
            }
        }
    }
}
