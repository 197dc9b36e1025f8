/*
 * Counts the SMS code's resend wait down from 60 seconds, one step a second. In login mode the
 * SMS popup shows the remaining seconds and re-enables its send button at 0; in binding mode the
 * page's own send button does the same. Cancelling the coroutine stops the count where it is.
 */
package com.yt.aispeed.feature.login

import kotlinx.coroutines.delay

// 验证码重发等待（秒）
private const val SMS_CODE_COUNT_DOWN = 60

/**
 * 验证码倒计时
 */
internal suspend fun setStartSmsCodeCountDown(activity: LoginActivity) {
    for (remaining in SMS_CODE_COUNT_DOWN downTo 0) {
        if (activity.loginMode is LoginMode.Login) {
            activity.loginMsgPopup?.updateCountdown(remaining)
        } else {
            val button = activity.mBinding.smsCodeBtn
            button.text = if (remaining > 0) "${remaining}s" else "获取验证码"
            button.isEnabled = remaining <= 0
        }
        if (remaining > 0) delay(1000L)
    }
}
