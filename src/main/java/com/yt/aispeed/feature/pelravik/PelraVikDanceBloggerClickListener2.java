/*
 * Handles taps on two controls of the dance-blogger screen, picked by clickType: 0 leads to the
 * action-notice popup, and any other value starts a creation. Both branches debounce the same way:
 * they drop the tap if the view is already unclickable or ViewUtils rejects it, then disable the
 * view until a posted ViewClickableRunnable runs. Branch 0 then blocks while the view model's upload job
 * is running and sends non-VIP users to a VIP dialog. The other branch checks the activity's
 * prompt, then either routes to phone binding or calls the view model's startCreation.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.login.BindingType;
import com.yt.aispeed.feature.login.LoginActivity;
import com.yt.aispeed.feature.login.LoginMode;
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog;
import com.yt.aispeed.pop.AddActionNoticePopup;
import app.session.AccountManager;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;
import app.util.CommonUtils;

import kotlinx.coroutines.Job;

public final class PelraVikDanceBloggerClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 takes the popup path, and every other value takes the
     * creation path.
     */
    public final int clickType;
    public final ImageView imageView;
    public final PelraVikDanceBloggerActivity activity;
    public final LoginGuard[] templates;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                if (!view.isClickable()) {
                    return;
                }
                if (!ViewUtils.shouldHandleViewClick(view)) {
                    return;
                }
                // Disabling the view first makes the isClickable check above reject further taps
                // until the delayed task turns it back on.
                view.setClickable(false);
                // Re-enable the view after 500 ms so quick repeated taps are ignored.
                view.postDelayed(new ViewClickableRunnable(view, 3), 500L);
                this.imageView.getContext();
                PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
                Job uploadJob = this.activity.getViewModel().getUploadJob();
                // A null job means no upload has started, so only a job that is still active stops
                // the tap here.
                if (uploadJob != null && uploadJob.isActive()) {
                    CommonUtils.showToast("模板上传中，请稍候");
                    return;
                }
                // The upload check runs first, so a running upload shows the toast even to a
                // non-VIP user.
                if (!AccountManager.INSTANCE.isVip()) {
                    ((PelraVikSaleAnchorTemplateVipDialog) this.activity.anchorVipDialog.getValue()).show();
                    return;
                }
                // The popup cannot be closed by a touch outside it or by the back key, and it is
                // destroyed when dismissed, so each tap builds a new one.
                XPopup.Builder navigationBarColor = new XPopup.Builder(this.activity).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).isDestroyOnDismiss(true).navigationBarColor(this.activity.getColor(R.color.color_dialog_nav_bar));
                PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity = this.activity;
                navigationBarColor.asCustom(new AddActionNoticePopup(pelraVikDanceBloggerActivity, R.raw.photo_dance, new PelraVikDanceBloggerPopupFactory(pelraVikDanceBloggerActivity, 4))).show();
                return;
            default:
                if (!view.isClickable()) {
                    return;
                }
                if (!ViewUtils.shouldHandleViewClick(view)) {
                    return;
                }
                view.setClickable(false);
                // This is the same debounce as in branch 0, so repeated taps within 500 ms are
                // dropped.
                view.postDelayed(new ViewClickableRunnable(view, 5), 500L);
                this.imageView.getContext();
                PelraVikDanceBloggerActivity.Companion companion2 = PelraVikDanceBloggerActivity.Companion;
                // When isPromptOptional returns false the tap only shows the prompt toast and goes
                // no further.
                if (!this.activity.isPromptOptional()) {
                    this.activity.showPromptToast();
                    return;
                }
                AccountManager accountManager = AccountManager.INSTANCE;
                // Accounts that still need a phone binding are sent to login in binding mode, so
                // creation starts only for accounts that do not.
                if (accountManager.shouldBindMobile()) {
                    LoginActivity.Companion.startLogin(new LoginMode.Binding(BindingType.PHONE));
                    return;
                } else {
                    this.activity.getViewModel().startCreation();
                    return;
                }
        }
    }

    /**
     * The parameters come in a different order from the fields; clickType is last.
     */
    public PelraVikDanceBloggerClickListener2(ImageView imageView, LoginGuard[] templates, PelraVikDanceBloggerActivity activity, int clickType) {
        this.clickType = clickType;
        this.imageView = imageView;
        this.templates = templates;
        this.activity = activity;
    }
}
