/*
 * Handles taps on the login popup's buttons, chosen by kind: 0 picks WeChat, 1 picks one-key or
 * phone binding, and any other kind dismisses the popup. The first two write the choice into
 * dialog.loginMode in place and then call loginHelper, so the helper always sees the updated mode.
 * WeChat needs the agreement box checked first; otherwise an agreement dialog is shown, and its
 * confirm listener receives the same loginMode.
 */
package com.yt.aispeed.pop.login

import android.text.method.LinkMovementMethod
import android.view.View
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.login.LoginType
import com.yt.aispeed.pop.ConfirmCenterDialog
import listener.OnDialogClickListener

class LoginPopupClickHandler(
    val dialog: LoginPopupDialog,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {

        when (kind) {
            // 微信登录按钮
            0 -> {
                // Only Binding and Login modes are handled. The mode object is changed in place
                // rather than replaced.
                when (val mode = dialog.loginMode) {
                    is LoginMode.Binding -> mode.bindingType = BindingType.WECHAT
                    is LoginMode.Login -> mode.loginType = LoginType.WE_CHAT
                }
                // When the box is already checked, the helper is called at once and the checked
                // flag it gets is true.
                if (dialog.binding.ivLoginSelection.isChecked) {
                    dialog.loginHelper?.onLoginModeSelected(
                        dialog, view, dialog.loginMode, dialog.binding.ivLoginSelection.isChecked
                    )
                } else {

                    // 未勾选协议时先显示隐私协议弹窗
                    ConfirmCenterDialog(
                        context = dialog.context,
                        showIcon = false,
                        titleText = "用户协议及隐私保护",
                        messageText = AgreementText.build(dialog.context),
                        movementMethod = LinkMovementMethod.getInstance(),
                        confirmText = "不同意",
                        cancelText = "同意并继续",
                    ).apply {
                        // The agreement prompt ignores outside taps but closes on Back. It is
                        // destroyed on dismiss, so each unchecked WeChat tap builds a new one.
                        popupInfo = PopupInfo().apply {
                            isDismissOnTouchOutside = false
                            isDismissOnBackPressed = true
                            isDestroyOnDismiss = true
                            // 设置遮罩颜色
                            shadowBgColor = this@LoginPopupClickHandler.dialog.context.getColor(R.color.common_black50)
                            // 设置导航栏颜色
                            navigationBarColor = this@LoginPopupClickHandler.dialog.context.getColor(R.color.common_black50)
                        }
                        // LoginPopupDismissCallback gets the login popup, the tapped view and the
                        // mode that already holds the WeChat choice made above.
                        val mode = this@LoginPopupClickHandler.dialog.loginMode
                        confirmListener = OnDialogClickListener {
                            dismissWith(LoginPopupDismissCallback(this@LoginPopupClickHandler.dialog, view, mode))
                        }
                    }.show()

                }
            }
            // 一键登录按钮
            1 -> {
                when (val mode = dialog.loginMode) {
                    is LoginMode.Binding -> mode.bindingType = BindingType.PHONE
                    is LoginMode.Login -> mode.loginType = LoginType.ONE_CLICK_LOGIN
                }
                // One-key login shows no agreement prompt here. The checkbox state is passed as it
                // is, so it can be false.
                dialog.loginHelper?.onLoginModeSelected(
                    dialog, view, dialog.loginMode, dialog.binding.ivLoginSelection.isChecked
                )
            }
            // 关闭弹窗后再处理点击
            else -> {
                // No caller passes another kind (the close button calls dismiss() itself), so the
                // popup is only dismissed.
                dialog.dismiss()
            }
        }
    }
}
