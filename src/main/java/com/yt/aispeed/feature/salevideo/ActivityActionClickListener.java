/*
 * Routes taps on sale hot replica controls to the activity's static handlers. Actions 0, 1 and 2
 * all call onReferenceClick, 3 calls onSettingClick, and any other value calls onSubmitClick.
 * Every branch acts only when the view is clickable and ViewUtils.canClick allows it.
 */
package com.yt.aispeed.feature.salevideo;

import android.view.View;

import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class ActivityActionClickListener implements View.OnClickListener {

    /**
     * Picks the handler. The three reference actions differ only in the ViewClickableRunnable
     * argument they post.
     */
    public final int action;

    public final RLinearLayout layout;

    public final LoginGuard[] guards;

    public final SaleHotReplicaActivity activity;

    public ActivityActionClickListener(RLinearLayout rLinearLayout, LoginGuard[] loginGuards, SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.action = i;
        this.layout = rLinearLayout;
        this.guards = loginGuards;
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch throttles clicks: disable the view and re-enable it after 500 ms
        switch (this.action) {
            case 0:
                if (view.isClickable() && ViewUtils.canClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 17), 500L);
                    layout.getContext();
                    // The handler receives only the activity, not the view. Which of the three
                    // reference controls was tapped is therefore not passed on.
                    SaleHotReplicaActivity.onReferenceClick(activity);
                }
                return;
            case 1:
                if (view.isClickable() && ViewUtils.canClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 18), 500L);
                    layout.getContext();
                    SaleHotReplicaActivity.onReferenceClick(activity);
                }
                return;
            case 2:
                if (view.isClickable() && ViewUtils.canClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 19), 500L);
                    layout.getContext();
                    SaleHotReplicaActivity.onReferenceClick(activity);
                }
                return;
            case 3:
                if (view.isClickable() && ViewUtils.canClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 13), 500L);
                    layout.getContext();
                    SaleHotReplicaActivity.onSettingClick(activity);
                }
                return;
            default:
                // This branch covers 4 and any other unlisted value. It leads to the same
                // onSubmitClick as InputClearClickListener's non-zero action.
                if (view.isClickable() && ViewUtils.canClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 24), 500L);
                    layout.getContext();
                    SaleHotReplicaActivity.onSubmitClick(activity);
                }
                return;
        }
    }
}
