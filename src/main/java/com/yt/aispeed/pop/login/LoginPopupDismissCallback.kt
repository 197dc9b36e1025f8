/*
 * Runs after the agreement prompt of the login popup closes on "同意并继续": ticks the popup's
 * agreement box and hands the tapped view and the chosen mode to the popup's loginHelper with the
 * agreement given, so the WeChat login or binding picked before the prompt goes on.
 */
package com.yt.aispeed.pop.login

import android.view.View
import com.yt.aispeed.feature.login.LoginMode

/**
 * 登录弹窗的协议弹窗同意后继续
 */
class LoginPopupDismissCallback(
    private val popup: LoginPopupDialog,
    private val view: View,
    private val mode: LoginMode
) : Runnable {
    override fun run() {
        popup.binding.ivLoginSelection.isChecked = true
        popup.loginHelper?.onLoginModeSelected(popup, view, mode, true)
    }
}
