/*
 * Lists what the login screen can bind to the current account in LoginMode.Binding: a phone number
 * (SMS code) or a WeChat account. OTHER_LOGIN stands for a choice the binding flow does not handle.
 */
package com.yt.aispeed.feature.login

/**
 * 绑定类型
 */
enum class BindingType {
    // 绑定手机号
    PHONE,
    // 绑定微信
    WECHAT,
    // 其他（不支持绑定）
    OTHER_LOGIN
}
