/*
 * Click listener for the refund page. Action 0 closes the activity, and any other value shows the
 * refund-rules dialog. The dialog is stored in the activity's ruleDialog field, so the rule text
 * is assembled only once and later clicks reuse the same dialog and callbacks. A click while that
 * dialog is already showing does nothing.
 */
package com.yt.aispeed.feature.refund;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.drasalio.android.common.ext.CallbackDispatcher;
import com.lxj.xpopup.core.BasePopupView;
import com.yt.aispeed.R;
import com.yt.aispeed.pop.ConfirmCenterDialog;

import app.util.CommonUtils;

public final class RefundRuleClickListener implements View.OnClickListener {

    /**
     * 0 finishes the activity; any other value opens the rules dialog.
     */
    public final int action;

    public final RefundApplyActivity activity;

    public RefundRuleClickListener(RefundApplyActivity refundApplyActivity, int i) {
        this.action = i;
        this.activity = refundApplyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    RefundApplyActivity.Companion companion = RefundApplyActivity.Companion;
                    this.activity.finish();
                    return;
                }
            default:
                {
                    RefundApplyActivity refundApplyActivity = this.activity;
                    BasePopupView ruleDialog = refundApplyActivity.ruleDialog;
                    // A cached dialog that is already showing is left alone, so rapid repeated
                    // taps never call show a second time.
                    if (ruleDialog == null || !ruleDialog.isShow()) {
                        // Build the refund rule dialog lazily on first use
                        if (refundApplyActivity.ruleDialog == null) {
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            // The four numbered rule lines all pass 0 and 14 to appendRuleText.
                            // The single-space spacer passes RULE_SPACER_SIZE and 8, and the
                            // closing line passes 0 and 6, so the builder receives six pieces in
                            // exactly this order.
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder,
                                    "1.\u5b98\u65b9APP\u5185\u8d2d\u4e70\u4e14\u5728\u4f1a\u5458\u6709\u6548\u671f\u5185\uff1b",
                                    0, 14);
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder,
                                    "2.\u8d26\u53f7\u672a\u5904\u4e8e\u5f02\u5e38/\u98ce\u9669\u72b6\u6001\uff1b", 0,
                                    14);
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder,
                                    "3.\u4e00\u5e74\u5185\u672a\u4ea7\u751f\u8fc7\u9000\u6b3e\uff1b", 0, 14);
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder,
                                    "4.\u672a\u4ea7\u751f\u6838\u5fc3\u529f\u80fd\u4f7f\u7528\u8bb0\u5f55\uff1b", 0, 14);
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder, " ",
                                    RefundApplyActivity.RULE_SPACER_SIZE, 8);
                            RefundApplyActivity.appendRuleText(refundApplyActivity, builder,
                                    "\u9884\u8ba1\u9000\u6b3e\u8def\u5f84\uff1a \u539f\u8def\u8fd4\u56de", 0, 6);
                            // The colour is resolved from R.color.color_666, and 30 dp is
                            // converted to pixels by CommonUtils.dp2px. Both are passed
                            // positionally with the other literals, so their order in the
                            // constructor call matters.
                            int color = refundApplyActivity.getColor(R.color.color_666);
                            int padding = CommonUtils.dp2px(30);
                            ConfirmCenterDialog dialog = new ConfirmCenterDialog(refundApplyActivity, false, true, false,
                                    "\u9000\u6b3e\u89c4\u5219", builder, color, null, "\u8054\u7cfb\u5ba2\u670d",
                                    "\u6211\u77e5\u9053\u4e86", 0, padding, -137118, 1);
                            // Popup options and both listeners are attached before the dialog is
                            // stored, so every later show reuses them. Cancel goes to
                            // RefundDialogAction with action 0, and confirm goes to
                            // CallbackDispatcher(27).
                            dialog.popupInfo = RefundApplyActivity.createPopupInfo(refundApplyActivity, true);
                            dialog.onCancelListener = new RefundDialogActionHandler(refundApplyActivity, 0);
                            dialog.onConfirmListener = new CallbackDispatcher(27);
                            refundApplyActivity.ruleDialog = dialog;
                        }
                        // The dialog is read back from the field rather than from a local
                        // variable, which covers both a dialog built just now and one built on an
                        // earlier click.
                        BasePopupView popup = refundApplyActivity.ruleDialog;
                        if (popup != null) {
                            popup.show();
                        }
                    }
                    return;
                }
        }
    }
}
