/*
 * Click handler for SaleVideoAiWriteDialog whose mode picks the action. Mode 0 closes the dialog.
 * Modes 1 and 2 both start writing, or show a tip if writing is already under way. Any other value
 * hands the entered text and the chosen style to the prompt listener and closes. Every branch
 * first passes the same click guard and tags its delayed runnable with its own number, 16 to 19.
 */
package com.yt.aispeed.pop;

import kotlin.text.StringsKt;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class SaleVideoAiWriteClickListener implements View.OnClickListener {

    public final int mode;

    public final View view;
    public final LoginGuard[] extras;

    public final SaleVideoAiWriteDialog dialog;

    public SaleVideoAiWriteClickListener(View view, LoginGuard[] loginGuardArr, SaleVideoAiWriteDialog saleVideoAiWriteDialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.dialog = saleVideoAiWriteDialog;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns early when the view is no longer clickable or shouldHandleViewClick
        // refuses. Otherwise it disables clicks on the view and posts a DelayedEnableRunnable for
        // 500 ms later. A repeated tap is dropped by the isClickable check for as long as
        // clickability stays off.
        switch (this.mode) {
            case 0:
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) {
                    return;
                } else {
                    view.setClickable(false);
                }
                view.postDelayed(new DelayedEnableRunnable(view, 16), 500);
                this.view.getContext();
                this.dialog.dismiss();
                return;
            case 1:
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) {
                    return;
                } else {
                    view.setClickable(false);
                }
                view.postDelayed(new DelayedEnableRunnable(view, 17), 500);
                this.view.getContext();
                SaleVideoAiWriteDialog saleVideoAiWriteDialog = this.dialog;
                // isWriting blocks a second start: while it is true the tap only shows the writing
                // tip.
                if (saleVideoAiWriteDialog.isWriting) {
                    SaleVideoAiWriteDialog.showWritingTip();
                    return;
                } else {
                    SaleVideoAiWriteDialog.startWriting(saleVideoAiWriteDialog);
                    return;
                }
            case 2:
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) {
                    return;
                } else {
                    view.setClickable(false);
                }
                view.postDelayed(new DelayedEnableRunnable(view, 18), 500);
                this.view.getContext();
                SaleVideoAiWriteDialog saleVideoAiWriteDialog2 = this.dialog;
                if (saleVideoAiWriteDialog2.isWriting) {
                    SaleVideoAiWriteDialog.showWritingTip();
                    return;
                } else {
                    SaleVideoAiWriteDialog.startWriting(saleVideoAiWriteDialog2);
                    return;
                }
            default:
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) {
                    return;
                } else {
                    view.setClickable(false);
                }
                view.postDelayed(new DelayedEnableRunnable(view, 19), 500);
                this.view.getContext();
                SaleVideoAiWriteDialog saleVideoAiWriteDialog3 = this.dialog;
                // The text passed on is the trimmed prompt. When it is blank, the tap does
                // nothing further and the dialog stays open.
                String strObj = StringsKt.trim(saleVideoAiWriteDialog3.getGeneratedPrompt()).toString();
                if (!StringsKt.isBlank(strObj)) {
                    Function2<String, String, Unit> saleVideoPromptListener = saleVideoAiWriteDialog3.getOnPromptConfirmed();
                    if (saleVideoPromptListener != null) {
                        // The listener is optional. When it is null the dialog still closes and
                        // the text is dropped.
                        saleVideoPromptListener.invoke(strObj, SaleVideoAiWriteDialog.selectedStyle(saleVideoAiWriteDialog3));
                    }
                    saleVideoAiWriteDialog3.dismiss();
                    return;
                }
                return;
        }
    }
}
