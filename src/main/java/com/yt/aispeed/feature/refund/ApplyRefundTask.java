/*
 * Runnable that starts a refund application for one order id. It sets the view model's applying
 * flag and publishes a LoadingState of true through applyLoading. It then hands
 * RefundApplyViewModel$applyToRefund$1 to BuildersKt.launch, so a run while the flag is still set does
 * nothing.
 */
package com.yt.aispeed.feature.refund;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import state.LoadingState;

public final class ApplyRefundTask implements Runnable {

    public final RefundApplyActivity activity;

    public final Integer refundId;

    public ApplyRefundTask(RefundApplyActivity refundApplyActivity, Integer num) {
        this.activity = refundApplyActivity;
        this.refundId = num;
    }

    @Override
    public final void run() {
        RefundApplyActivity.Companion companion = RefundApplyActivity.Companion;
        RefundApplyViewModel viewModel = this.activity.getViewModel();
        // Auto-unboxing: a null refundId throws NullPointerException here, before the flag or
        // loading state is touched.
        int intValue = this.refundId;
        // Ignore repeated requests while one is in flight
        if (viewModel.applying) {
            return;
        }
        // The flag is raised before the launch so that a second run arriving meanwhile returns at
        // the guard above.
        viewModel.applying = true;
        MutableLiveData applyLoading = viewModel.applyLoading;
        Boolean loading = Boolean.TRUE;
        applyLoading.setValue(new LoadingState(loading));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefundApplyViewModel$applyToRefund$1(intValue, viewModel, null));
    }
}
