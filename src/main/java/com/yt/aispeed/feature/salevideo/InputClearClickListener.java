/*
 * Click listener for the sale hot replica screen. Action 0 empties the reference URL input and
 * resets the view model's reference text to an empty string. Any other value calls
 * SaleHotReplicaActivity.onSubmitClick. Both branches act only when the clicked view is clickable
 * and ViewUtils.canClick allows it.
 */
package com.yt.aispeed.feature.salevideo;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.yt.aispeed.feature.pelravik.ViewClickableRunnable;

import app.databinding.ActivitySaleHotReplicaBinding;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class InputClearClickListener implements View.OnClickListener {

    public final int action;

    public final TextView view;

    public final LoginGuard[] guards;

    public final SaleHotReplicaActivity activity;

    public InputClearClickListener(TextView view, LoginGuard[] loginGuards, SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.action = i;
        this.view = view;
        this.guards = loginGuards;
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public final void onClick(View clickedView) {
        int action = this.action;
        SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
        View target = this.view;
        switch (action) {
            case 0:
                // Throttle clicks: disable the view and re-enable it after 500 ms
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 14), 500L);
                    target.getContext();
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    // The Editable can be null. In that case the field is left as it is, and only
                    // the view model is reset below.
                    Editable text = ((ActivitySaleHotReplicaBinding) saleHotReplicaActivity.getMBinding()).shortUrlEt.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The view model is updated explicitly, so its reference text is empty even
                    // when the field had no Editable to clear.
                    saleHotReplicaActivity.getViewModel().updateReferenceText("");
                }
                return;
            default:
                // The submit branch uses the same gate, so a second tap within the 500 ms window
                // is ignored rather than submitting twice.
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 25), 500L);
                    target.getContext();
                    SaleHotReplicaActivity.onSubmitClick(saleHotReplicaActivity);
                }
                return;
        }
    }
}
