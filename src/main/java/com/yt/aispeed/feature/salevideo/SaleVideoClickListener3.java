/*
 * Click listener shared by several controls of the sale-video screen, with index choosing the
 * action. Index 0 asks SaleVideoActivity for media permission, while 1, 2 and any other index open
 * the video setting dialog. Every branch first checks that the view is clickable and that
 * ViewUtils.shouldHandleViewClick lets the tap through, then disables the view and posts a
 * runnable that runs after the delay.
 */
package com.yt.aispeed.feature.salevideo;

import android.view.View;

import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class SaleVideoClickListener3 implements View.OnClickListener {
    public final LoginGuard[] $buttons;
    public final int index;
    public final SaleVideoActivity activity;
    public final RLinearLayout layout;

    public SaleVideoClickListener3(RLinearLayout rLinearLayout, LoginGuard[] loginGuardArr, SaleVideoActivity saleVideoActivity, int i) {
        this.index = i;
        this.layout = rLinearLayout;
        this.$buttons = loginGuardArr;
        this.activity = saleVideoActivity;
    }

    // Each branch disables the view for 500 ms to ignore repeated taps.
    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                // A tap is dropped when the view is still disabled from an earlier tap or
                // shouldHandleViewClick returns false; nothing is posted in that case.
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false);
                    // Case 0 posts ViewClickableRunnable from the pelravik package with tag 29,
                    // while the other cases post this package's ClickableRestoreRunnable.
                    view.postDelayed(new ViewClickableRunnable(view, 29), 500);
                    this.layout.getContext();
                    // The action is a static call on SaleVideoActivity that takes the stored
                    // activity as its argument.
                    this.activity.requestImagePermission();
                    return;
                }
                return;
            case 1:
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false);
                    // Tags 3, 4 and 5 differ across cases, but ClickableRestoreRunnable re-enables
                    // the view for any tag, so the tag does not change what runs.
                    view.postDelayed(new ClickableRestoreRunnable(view, 3), 500);
                    this.layout.getContext();
                    this.activity.showVideoSettingDialog();
                    return;
                }
                return;
            case 2:
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRestoreRunnable(view, 4), 500);
                    this.layout.getContext();
                    this.activity.showVideoSettingDialog();
                    return;
                }
                return;
            default:
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRestoreRunnable(view, 5), 500);
                    this.layout.getContext();
                    this.activity.showVideoSettingDialog();
                    return;
                }
                return;
        }
    }
}
