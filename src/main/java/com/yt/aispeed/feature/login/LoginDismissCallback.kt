/*
 * Runs after the agreement dialog closes on "同意并继续": ticks the agreement on the page and in
 * the SMS popup, then carries on with the login way the user had picked. WeChat starts the WeChat
 * auth; an SMS login is submitted with the popup's phone and code when the popup is showing,
 * otherwise the page's own form is used.
 */
package com.yt.aispeed.feature.login

/**
 * 协议弹窗同意后继续登录
 */
class LoginDismissCallback(
    private val activity: LoginActivity,
    private val type: LoginType
) : Runnable {
    override fun run() {
        activity.mBinding.checkBox.isChecked = true
        val popup = activity.loginMsgPopup
        popup?.setAgree(true)
        when (type) {
            LoginType.WE_CHAT -> activity.startWechatLogin()
            LoginType.CAPTCHA_LOGIN -> {
                if (popup != null && popup.isShow) {
                    activity.viewModel.smsLogin(popup.getPhoneNumber(), popup.getCode())
                } else {
                    activity.onLoginTypeSelected(type)
                }
            }
            else -> activity.onLoginTypeSelected(type)
        }
    }
}
