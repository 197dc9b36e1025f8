/*
 * Click listener for the refund page. Action 0 closes the activity, and any other value shows the
 * refund-rules dialog. The dialog is stored in the activity's ruleDialog field, so the rule text
 * is assembled only once and later clicks reuse the same dialog and callbacks. A click while that
 * dialog is already showing does nothing.
 */
package com.yt.aispeed.feature.refund;

import android.text.SpannableStringBuilder;
import android.view.View;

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
                            // The four numbered rule lines take the default indent, spacing and
                            // newline. The single-space spacer is a short fixed-height line, and
                            // the closing line ends without a newline, so the builder receives six
                            // pieces in exactly this order.
                            int indent = RefundApplyActivity.Companion.getDefaultIndent();
                            refundApplyActivity.appendStyledText(builder,
                                    "1.\u5b98\u65b9APP\u5185\u8d2d\u4e70\u4e14\u5728\u4f1a\u5458\u6709\u6548\u671f\u5185\uff1b",
                                    indent, true, true);
                            refundApplyActivity.appendStyledText(builder,
                                    "2.\u8d26\u53f7\u672a\u5904\u4e8e\u5f02\u5e38/\u98ce\u9669\u72b6\u6001\uff1b", indent,
                                    true, true);
                            refundApplyActivity.appendStyledText(builder,
                                    "3.\u4e00\u5e74\u5185\u672a\u4ea7\u751f\u8fc7\u9000\u6b3e\uff1b", indent, true, true);
                            refundApplyActivity.appendStyledText(builder,
                                    "4.\u672a\u4ea7\u751f\u6838\u5fc3\u529f\u80fd\u4f7f\u7528\u8bb0\u5f55\uff1b", indent, true, true);
                            refundApplyActivity.appendStyledText(builder, " ",
                                    RefundApplyActivity.Companion.getSmallIndent(), false, true);
                            refundApplyActivity.appendStyledText(builder,
                                    "\u9884\u8ba1\u9000\u6b3e\u8def\u5f84\uff1a \u539f\u8def\u8fd4\u56de", indent, true, false);
                            // The colour is resolved from R.color.color_666, and -137118
                            // is the confirm button colour, whose text takes textColorPrimary
                            // (the layout's white reads poorly on that pale yellow). They are passed
                            // positionally with the other literals (-1, or null for a colour, keeps a
                            // style default), so their order in the constructor call matters.
                            int color = refundApplyActivity.getColor(R.color.color_666);
                            ConfirmCenterDialog dialog = new ConfirmCenterDialog(refundApplyActivity, false, true, false,
                                    "\u9000\u6b3e\u89c4\u5219", -1f, null, builder, -1f, color, -1, null, "\u8054\u7cfb\u5ba2\u670d",
                                    -1f, refundApplyActivity.getColor(R.color.textColorPrimary), -137118, -1, "\u6211\u77e5\u9053\u4e86");
                            // Popup options and both listeners are attached before the dialog is
                            // stored, so every later show reuses them. The contact button
                            // (confirmText, the left view) runs the cancel listener,
                            // RefundDialogActionHandler with action 0; the other button only
                            // closes the dialog.
                            dialog.popupInfo = refundApplyActivity.createPopupInfo(true, 0.45f);
                            dialog.setCancelListener(new RefundDialogActionHandler(refundApplyActivity, 0));
                            dialog.setConfirmListener(dialog::dismiss);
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
