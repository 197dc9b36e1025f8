/*
 * Lists the ways a user can log in. value is the number kept in MMKV under key_last_login_way after
 * a login, and fromTypeInt turns that number back into a way, giving OTHER_LOGIN for -1 (nothing
 * saved) or any number no way owns. The login popups mark the last way by ordinal: WE_CHAT is 0
 * and CAPTCHA_LOGIN (phone + SMS code) is 2, so the order of the constants matters.
 */
package com.yt.aispeed.feature.login

/**
 * 登录方式
 */
enum class LoginType(val value: Int) {
    // 微信登录
    WE_CHAT(1),
    // 一键登录（本机号码）
    ONE_CLICK_LOGIN(2),
    // 手机号 + 验证码登录
    CAPTCHA_LOGIN(3),
    // 其他方式 / 未记录
    OTHER_LOGIN(0),
    // 电信手机号登录
    TELECOM(4),
    // 联通手机号登录
    UNICOM(5);

    companion object {
        @JvmStatic
        fun fromTypeInt(value: Int): LoginType = entries.find { it.value == value } ?: OTHER_LOGIN
    }
}
