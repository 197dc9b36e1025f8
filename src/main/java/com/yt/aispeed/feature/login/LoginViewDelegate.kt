/*
 * Customizes the one-tap login page once the auth SDK inflates it. It binds the custom layout and
 * wires the close, WeChat and phone buttons to debounced LoginPageAction handlers built around the
 * activity. It also marks the login method used last time. That method is read as an integer from
 * the default MMKV store under key_last_login_way, falls back to -1 when nothing was saved, and is
 * mapped through LoginType.fromTypeInt.
 */
package com.yt.aispeed.feature.login

import android.view.View
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.tencent.mmkv.MMKV
import app.databinding.LayoutCustomOneTapLoginBinding
import app.ui2.setDebouncedClickListener as debouncedClickListener

/**
 * 登录视图委托类，继承自AbstractPnsViewDelegate
 * 
 * 负责处理一键登录界面的UI创建和用户交互，包括：
 * 1. 设置微信、手机号登录按钮点击事件
 * 2. 显示上次登录方式图标
 * 3. 处理关闭按钮点击事件
 * 
 * @param activity 登录Activity实例，用于处理点击事件回调
 */
class LoginViewDelegate(private val activity: LoginActivity) : AbstractPnsViewDelegate() {
    
    /**
     * 视图创建完成后的回调方法
     *
     * 在一键登录界面加载完成后，设置自定义UI控件的点击事件和显示效果，
     * 包括关闭按钮点击事件、上次登录方式显示等。
     *
     * @param view 一键登录界面根视图
     */
    override fun onViewCreated(view: View) {
        // 获取布局绑定类实例
        val binding = LayoutCustomOneTapLoginBinding.bind(view)
        // Every branch below sets all three marker images, so none keeps its layout default. Only
        // ONE_CLICK_LOGIN, WE_CHAT and CAPTCHA_LOGIN make one of them visible.
        val loginPhoneContainerImage = binding.customOneTapLoginIvLastLoginPhoneNumber
        val wechatImage = binding.customOneTapLoginIvLastLoginWechat
        val loginOneClickImage = binding.customOneTapLoginIvLastLoginOneTap

        // 设置关闭按钮点击事件
        binding.customOneTapLoginIvCloseBtn.debouncedClickListener { LoginPageAction(activity, 2).invoke(it) }

        // 获取MMKV中保存的上次登录方式
        val lastLoginWay = MMKV.defaultMMKV().decodeInt(
            "key_last_login_way",
            -1
        )

        // 根据上次登录方式显示对应的图标
        when (LoginType.fromTypeInt(lastLoginWay)) {
            // TELECOM, UNICOM and OTHER_LOGIN have no marker of their own, so all three images are
            // hidden. INVISIBLE keeps their space in the layout.
            LoginType.TELECOM -> {
                // 电信手机号登录
                loginOneClickImage.setVisibility(View.INVISIBLE)
                wechatImage.setVisibility(View.INVISIBLE)
                loginPhoneContainerImage.setVisibility(View.INVISIBLE)
            }

            LoginType.UNICOM -> {
                // 联通手机号登录
                loginOneClickImage.setVisibility(View.INVISIBLE)
                wechatImage.setVisibility(View.INVISIBLE)
                loginPhoneContainerImage.setVisibility(View.INVISIBLE)
            }

            LoginType.OTHER_LOGIN -> {
                // 其他方式登录
                loginOneClickImage.setVisibility(View.INVISIBLE)
                wechatImage.setVisibility(View.INVISIBLE)
                loginPhoneContainerImage.setVisibility(View.INVISIBLE)
            }

            LoginType.ONE_CLICK_LOGIN -> {
                // 一键登录
                loginOneClickImage.setVisibility(View.VISIBLE)
                wechatImage.setVisibility(View.INVISIBLE)
                loginPhoneContainerImage.setVisibility(View.INVISIBLE)
            }

            LoginType.WE_CHAT -> {
                // 微信登录
                loginOneClickImage.setVisibility(View.INVISIBLE)
                wechatImage.setVisibility(View.VISIBLE)
                loginPhoneContainerImage.setVisibility(View.INVISIBLE)
            }

            LoginType.CAPTCHA_LOGIN -> {
                // 手机号登录
                loginOneClickImage.setVisibility(View.INVISIBLE)
                wechatImage.setVisibility(View.INVISIBLE)
                loginPhoneContainerImage.setVisibility(View.VISIBLE)
            }
        }

        // These buttons differ from the close button only in the integer passed to LoginPageAction
        // with the activity: 3 and 4 here, 2 for close.
        binding.customOneTapLoginIvLoginWechat.debouncedClickListener { LoginPageAction(activity, 3).invoke(it) }
        binding.customOneTapLoginIvLoginPhoneNumber.debouncedClickListener { LoginPageAction(activity, 4).invoke(it) }

    }
}
