/*
 * Zero-argument callback for the refund page. It notifies the activity through onRefundSubmitted,
 * shows a fixed toast, and reloads the page data with LoadType.DEFAULT, in that order. It returns
 * UnitValue.INSTANCE as its no-result value.
 */
package com.yt.aispeed.feature.refund;

import com.drasalio.android.common.ui.state.LoadType;

import app.coroutine.UnitValue;
import function.ZeroArgFunction;
import app.util.CommonUtils;

public final class RefundApplySuccessAction implements ZeroArgFunction {

    public final RefundApplyActivity activity;

    public RefundApplySuccessAction(RefundApplyActivity refundApplyActivity) {
        this.activity = refundApplyActivity;
    }

    @Override
    public final Object invoke() {
        RefundApplyActivity.Companion companion = RefundApplyActivity.Companion;
        RefundApplyActivity refundApplyActivity = this.activity;
        refundApplyActivity.onRefundSubmitted();
        CommonUtils.showToast("\u63d0\u4ea4\u6210\u529f");
        refundApplyActivity.fetchRefundOrders(LoadType.DEFAULT);
        return UnitValue.INSTANCE;
    }
}
