/*
 * Routes the choice made in the login popup to the activity. A login choice first ticks the
 * activity's checkbox if the popup reports agreement. It then passes WE_CHAT or ONE_CLICK_LOGIN to
 * onLoginTypeSelected, while any other login type shows a debug toast and closes both the popup
 * and the activity. For binding choices, WECHAT_BINDING goes to handleBindAction, PHONE_BINDING is
 * ignored, and OTHER_LOGIN is closed out the same way.
 */
package com.yt.aispeed.feature.login

import android.view.View
import com.yt.aispeed.pop.login.LoginPopupDialog
import com.hjq.toast.Toaster

/**
 * 自定义登录弹窗监听器
 * 实现LoginPopupDialog.LoginPopupDialogCallback接口，用于处理登录弹窗的回调事件
 * 负责处理用户选择不同的登录方式或绑定账号的操作
 *
 * @param activity 登录界面的Activity引用，用于调用登录相关方法
 */
class LoginDialogListener(private val activity: LoginActivity) : LoginPopupDialog.LoginPopupDialogCallback {

    /**
     * 登录模式选择回调方法
     * 当用户在登录弹窗中选择登录方式或绑定选项时触发
     *
     * @param dialog 登录弹窗实例
     * @param v 触发事件的View
     * @param loginMode 用户选择的登录/绑定模式
     * @param isAgree 用户是否已同意用户协议
     */
    override fun onLoginModeSelected(
        dialog: LoginPopupDialog,
        v: View,
        loginMode: LoginMode,
        isAgree: Boolean
    ) {
        when (loginMode) {
            is LoginMode.Login -> {
                // 如果用户已同意协议，则在主界面复选框中反映该状态
                if (isAgree) {
                    // The checkbox is only ever set to true here. Without agreement, it keeps
                    // whatever state it already had.
                    activity.mBinding.checkBox.isChecked = true
                }
                val type = loginMode.loginType
                when (type) {
                    LoginType.WE_CHAT, LoginType.ONE_CLICK_LOGIN -> {
                        activity.onLoginTypeSelected(type)
                    }
                    // These types end the flow: the popup is dismissed before the activity
                    // finishes.
                    LoginType.CAPTCHA_LOGIN, LoginType.OTHER_LOGIN, LoginType.TELECOM, LoginType.UNICOM -> {
                        Toaster.debugShow("登录类型不正确")
                        dialog.dismiss()
                        activity.finish()
                    }
                }
            }
            is LoginMode.Binding -> {
                val bindingType = loginMode.bindingType
                when (bindingType) {
                    BindingType.WECHAT -> {
                        activity.handleBindAction(bindingType)
                    }
                    BindingType.PHONE -> {
                        // 不做处理
                    }
                    BindingType.OTHER_LOGIN -> {
                        Toaster.debugShow("绑定类型不正确")
                        dialog.dismiss()
                        activity.finish()
                    }
                }
            }
        }
    }
}
