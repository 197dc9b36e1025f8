/*
 * The name screens use for a typed page state; it is the same state.LoadState hierarchy
 * (IdleListState, LoadingState, SuccessState, ErrorState), the type argument only documents the
 * data a SuccessState carries.
 */
package com.drasalio.android.common.ui.state

@Suppress("unused")
typealias UiState<T> = state.LoadState
