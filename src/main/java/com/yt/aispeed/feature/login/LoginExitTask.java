/*
 * Closes the login screen. It sets the result, quits the auth helper's login page if a helper
 * exists, and dismisses loginMsgPopup and loginPopup if they are showing. It then finishes the
 * activity.
 */
package com.yt.aispeed.feature.login;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class LoginExitTask implements Runnable {

    public final LoginActivity activity;

    public LoginExitTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity.Companion companion = LoginActivity.Companion;
        LoginActivity loginActivity = this.activity;

        // -1 is Activity.RESULT_OK. It is set before finish() so the result travels back with the
        // closing activity.
        loginActivity.setResult(-1);

        PhoneNumberAuthHelper phoneNumberAuthHelper = loginActivity.authHelper;
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.quitLoginPage();
        }

        BasePopupView basePopupView = loginActivity.loginMsgPopup;
        // A null popup counts as not showing and is left alone.
        boolean isPopupShowing = basePopupView != null && basePopupView.isShow();
        if (isPopupShowing) {
            basePopupView.dismiss();
        }
        BottomPopupView bottomPopupView = loginActivity.loginPopup;
        if (bottomPopupView != null && bottomPopupView.isShow()) {
            bottomPopupView.dismiss();
        }

        loginActivity.finish();
    }
}
