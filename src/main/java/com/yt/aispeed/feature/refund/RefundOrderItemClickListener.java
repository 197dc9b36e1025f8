/*
 * Item click listener for the refund order list. Action 0 starts the refund check
 * (launchCheckRefundOrder) for the tapped order. Orders whose status has action disabled, or that
 * have no id, only produce a toast. Otherwise the id is stored in the activity's
 * pendingOutTradeNo, and the view model's checking flag and loading event are set before the check
 * is launched. Any other action copies the order's display number to the clipboard.
 */
package com.yt.aispeed.feature.refund;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ClipboardUtils;
import com.yt.aispeed.data.entity.refund.RefundApplyStatus;
import com.yt.aispeed.data.entity.refund.RefundOrder;

import com.chad.library.adapter4.BaseQuickAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import event.Event;
import toast.ToastUtils;
import app.util.CommonUtils;

public final class RefundOrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener<RefundOrder> {

    /**
     * 0 handles a tap that asks for a refund check; any other value handles the tap that copies
     * the order number.
     */
    public final int action;

    public final RefundApplyActivity activity;

    public RefundOrderItemClickListener(RefundApplyActivity refundApplyActivity, int i) {
        this.action = i;
        this.activity = refundApplyActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<RefundOrder, ?> baseQuickAdapter, View view, int i) {
        int action = this.action;
        RefundApplyActivity refundApplyActivity = this.activity;
        switch (action) {
            case 0:
                {
                    RefundApplyActivity.Companion companion = RefundApplyActivity.Companion;
                    // The order is looked up by the clicked position in the adapter's items. A
                    // null result makes the tap do nothing at all.
                    RefundOrder order = (RefundOrder) CollectionsKt.getOrNull(refundApplyActivity.getAdapter().getItems(), i);
                    if (order != null) {
                        RefundApplyStatus refundApplyStatus = order.getRefundApplyStatus();
                        // A disabled status shows a toast that includes its getDisplayText and
                        // never reaches the view model.
                        if (!refundApplyStatus.isActionEnabled()) {
                            ToastUtils.show("\u5f53\u524d\u8ba2\u5355" + refundApplyStatus.getDisplayText()
                                    + "\uff0c\u6682\u4e0d\u80fd\u7533\u8bf7\u9000\u6b3e");
                        } else {
                            // A null id also stops at a toast, so checkRefundOrder always receives
                            // a real id.
                            Integer id = order.getId();
                            if (id == null) {
                                CommonUtils.showToast("\u8ba2\u5355\u4fe1\u606f\u7f3a\u5931\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                            } else {
                                // The id is recorded even when a check is already running and no
                                // new check starts, so selectedOrderId can change while an earlier
                                // check is still pending.
                                refundApplyActivity.setPendingOutTradeNo(id);
                                RefundApplyViewModel viewModel = refundApplyActivity.getViewModel();
                                int intValue = id;
                                // Ignore repeated checks while one is in flight
                                if (!viewModel.checking) {
                                    // The flag and loading state are set before the launch, so a
                                    // tap arriving meanwhile is dropped at the guard above.
                                    viewModel.checking = true;
                                    MutableLiveData checkLoading = viewModel.getCheckResultState();
                                    Boolean loading = Boolean.TRUE;
                                    checkLoading.setValue(new Event(loading));
                                    CheckRefundOrderKt.launchCheckRefundOrder(viewModel, intValue);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    RefundApplyActivity.Companion companion = RefundApplyActivity.Companion;
                    // Same positional lookup as in case 0; a null result leaves the clipboard
                    // untouched.
                    RefundOrder order = (RefundOrder) CollectionsKt.getOrNull(refundApplyActivity.getAdapter().getItems(), i);
                    if (order != null) {
                        String displayOrderNo = order.getDisplayOrderNo();
                        // When StringsKt.isBlank treats the number as empty, only a toast is shown and
                        // nothing is copied.
                        if (StringsKt.isBlank(displayOrderNo)) {
                            CommonUtils.showToast("\u8ba2\u5355\u53f7\u4e3a\u7a7a");
                        } else {
                            ClipboardUtils.copyText(displayOrderNo);
                            CommonUtils.showToast("\u590d\u5236\u6210\u529f");
                        }
                    }
                    return;
                }
        }
    }
}
