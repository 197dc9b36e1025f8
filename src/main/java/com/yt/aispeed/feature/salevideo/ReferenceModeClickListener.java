/*
 * Click handler for the reference input area of the sale hot replica screen. Action 0 switches the
 * view model to ReferenceInputMode.LOCAL, 1 switches it to SHORT_URL, and any other value pastes
 * the clipboard text into the reference URL field. Every branch is gated on the view being
 * clickable and ViewUtils.canClick, with a 500 ms ViewClickableRunnable. The paste branch writes
 * the same string to the EditText and to the view model through updateReferenceText, keeping the
 * two in step.
 */
package com.yt.aispeed.feature.salevideo;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable;
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel;

import app.databinding.ActivitySaleHotReplicaBinding;
import kotlin.text.StringsKt;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;
import app.util.CommonUtils;

public final class ReferenceModeClickListener implements View.OnClickListener {

    /**
     * 0 selects LOCAL, 1 selects SHORT_URL, and any other value pastes from the clipboard.
     */
    public final int action;

    public final RTextView view;

    public final LoginGuard[] guards;

    public final SaleHotReplicaActivity activity;

    public ReferenceModeClickListener(RTextView rTextView, LoginGuard[] loginGuards, SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.action = i;
        this.view = rTextView;
        this.guards = loginGuards;
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public final void onClick(View clickedView) {
        int action = this.action;
        SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
        View target = this.view;
        // Cursor position used when the field's text reads back as null.
        int i = 0;
        switch (action) {
            case 0:
                // Throttle clicks: disable the view and re-enable it after 500 ms
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 22), 500L);
                    target.getContext();
                    saleHotReplicaActivity.getViewModel().setReferenceInputMode(SaleHotReplicaViewModel.ReferenceInputMode.LOCAL);
                }
                return;
            case 1:
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 23), 500L);
                    target.getContext();
                    saleHotReplicaActivity.getViewModel().setReferenceInputMode(SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL);
                }
                return;
            default:
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 28), 500L);
                    target.getContext();
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    String pasted = ClipboardUtils.getText().toString();
                    if (pasted == null) {
                        pasted = "";
                    }
                    // Text that StringsKt.isBlank treats as empty only produces a toast. The field and the
                    // view model keep their previous values.
                    if (StringsKt.isBlank(pasted)) {
                        CommonUtils.showToast("\u8bf7\u590d\u5236\u540e\u518d\u8fdb\u884c\u7c98\u8d34");
                    } else {
                        ((ActivitySaleHotReplicaBinding) saleHotReplicaActivity.getMBinding()).shortUrlEt.setText(pasted);
                        // The cursor moves to the end of the pasted text; for example, pasting
                        // "abc" sets the selection to 3.
                        EditText input = ((ActivitySaleHotReplicaBinding) saleHotReplicaActivity.getMBinding()).shortUrlEt;
                        CharSequence inputText = ((ActivitySaleHotReplicaBinding) saleHotReplicaActivity.getMBinding()).shortUrlEt.getText();
                        input.setSelection(inputText != null ? inputText.length() : i);
                        // The view model receives the pasted string itself, not the text read back
                        // from the field.
                        saleHotReplicaActivity.getViewModel().updateReferenceText(pasted);
                    }
                }
                return;
        }
    }
}
