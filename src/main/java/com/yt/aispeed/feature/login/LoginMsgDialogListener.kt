/*
 * Forwards the message-login popup's callbacks to the login activity and its view model. Code
 * requests run as coroutines. A submission starts WeChat login, submits phone and code, or opens
 * the agreement dialog when the user has not agreed. The login-click callback just closes both the
 * popup and the activity.
 */
package com.yt.aispeed.feature.login

import android.view.View
import androidx.lifecycle.viewModelScope
import com.yt.aispeed.pop.login.LoginWithMsgPopupDialog
import kotlinx.coroutines.launch

/**
 * 登录消息弹窗监听器类
 * 实现LoginWithMsgPopupDialog.OnLoginClickListener接口，处理登录弹窗内的用户交互事件
 * @param activity 登录Activity实例，用于调用登录相关方法
 *
 */
class LoginMsgDialogListener(private val activity: LoginActivity) : LoginWithMsgPopupDialog.OnLoginCallbackListener{
    override fun onSendCodeClick(
        dialog: LoginWithMsgPopupDialog,
        view: View,
        phone: String
    ) {
        // 处理点击发送验证码按钮事件
        val viewModel = activity.viewModel
        // Runs in the view model's scope, so the send-code request is tied to the view model's
        // lifetime rather than the popup's.
        viewModel.viewModelScope.launch {
           viewModel.sendCode(phone)
        }
    }

    override fun onLoginClick(
        dialog: LoginWithMsgPopupDialog,
        v: View
    ) {
        // 关闭弹窗并结束页面
        dialog.dismiss()
        activity.finish()
    }

    override fun onLoginSubmit(
        dialog: LoginWithMsgPopupDialog,
        view: View,
        loginType: LoginType,
        isAgree: Boolean,
        phone: String,
        code: String
    ) {
        // 处理登录按钮点击事件
        if (isAgree) {
            when (loginType) {
                LoginType.WE_CHAT -> {
                    // 开始微信登录流程
                    activity.startWechatLogin()
                }
                LoginType.CAPTCHA_LOGIN -> {
                    // 使用手机号和验证码进行登录
                    activity.viewModel.smsLogin(phone, code)
                }
                // Every type except WE_CHAT, including ONE_CLICK_LOGIN, ends up as an SMS login
                // with the entered phone and code.
                LoginType.ONE_CLICK_LOGIN, LoginType.OTHER_LOGIN, LoginType.TELECOM, LoginType.UNICOM -> {
                    // 使用手机号和验证码进行登录
                    activity.viewModel.smsLogin(phone, code)
                }
            }
        } else {
            // 显示协议弹窗
            activity.showAgreementDialog(loginType)
        }
    }
}
