/*
 * Reacts to a (loading, message) pair from the login flow. While loading it shows the host's
 * loading indicator. Otherwise it toasts the message when the message is non-empty and StringsKt.isBlank
 * returns false for it. Both mode values lead to the same steps.
 */
package com.yt.aispeed.feature.login;

import kotlin.text.StringsKt;
import app.coroutine.UnitValue;

import kotlin.jvm.functions.Function2;

import app.util.CommonUtils;

public final class LoginResultCallback implements Function2 {

    public final int mode;
    public final LoginActivity hostActivity;

    public LoginResultCallback(LoginActivity hostActivity, int mode) {
        this.mode = mode;
        this.hostActivity = hostActivity;
    }

    @Override
    public final Object invoke(Object loadingObj, Object message) {
        int mode = this.mode;
        LoginActivity hostActivity = this.hostActivity;
        // The casts expect a Boolean and a String. A null message throws at msg.length() when not
        // loading.
        boolean loading = (Boolean) loadingObj;
        String msg = (String) message;
        if (mode == 1) {
            if (loading) {
                hostActivity.showLoading(null);
            } else if (msg.length() > 0 && !StringsKt.isBlank(msg)) {
                CommonUtils.showToast(msg);
            }
            return UnitValue.INSTANCE;
        }
        if (loading) {
            hostActivity.showLoading(null);
        } else if (msg.length() > 0 && !StringsKt.isBlank(msg)) {
            CommonUtils.showToast(msg);
        }
        return UnitValue.INSTANCE;
    }
}
