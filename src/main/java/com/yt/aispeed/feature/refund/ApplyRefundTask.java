/*
 * Runnable that starts a refund application for one order id. It sets the view model's submitting
 * flag and publishes a loading event of true through dialogState. It then launches
 * launchApplyToRefund, so a run while the flag is still set does nothing.
 */
package com.yt.aispeed.feature.refund;

import androidx.lifecycle.MutableLiveData;


import event.Event;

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
        if (viewModel.submitting) {
            return;
        }
        // The flag is raised before the launch so that a second run arriving meanwhile returns at
        // the guard above.
        viewModel.submitting = true;
        MutableLiveData applyLoading = viewModel.getDialogState();
        Boolean loading = Boolean.TRUE;
        applyLoading.setValue(new Event(loading));
        ApplyToRefundKt.launchApplyToRefund(viewModel, intValue);
    }
}
