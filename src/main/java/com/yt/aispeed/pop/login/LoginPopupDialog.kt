/*
 * A bottom sheet that offers WeChat and phone login, or WeChat binding, depending on loginMode.
 * onCreate binds the views, sends the WeChat and phone taps to loginHelper, and builds the
 * agreement hint from three clickable spans. beforeShow then relabels the WeChat button, shows or
 * hides the phone section, and marks the last used login method each time the sheet is shown.
 */
package com.yt.aispeed.pop.login

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.login.LoginType
import p2.SafeLinkMovementHolder
import app.databinding.LoginPopupDialogBinding
import app.ui2.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class LoginPopupDialog @JvmOverloads constructor(
    context: Context,
    loginMode: LoginMode = LoginMode.Login()
) : BottomPopupView(context) {

    var loginMode: LoginMode = loginMode
    lateinit var binding: LoginPopupDialogBinding
    var loginHelper: LoginPopupDialogCallback? = null

    /**
     * 回调接口
     */
    interface LoginPopupDialogCallback {
        fun onLoginModeSelected(dialog: LoginPopupDialog, v: View, loginMode: LoginMode, isAgree: Boolean)
    }

    override fun beforeShow() {
        super.beforeShow()
        // binding is assigned in onCreate, and until then there are no views to update, so the
        // call returns early.
        if (!::binding.isInitialized) return
        when (loginMode) {
            is LoginMode.Login -> {
                binding.tvLoginWechat.setCenterString("微信登录")
                binding.phoneLoginContainer.visibility = View.VISIBLE
                binding.loginIvLastTypePhone.visibility = View.GONE
                binding.loginIvLastTypeWechat.visibility = View.GONE
                if (loginMode is LoginMode.Binding) return

                //获取上次登录的类型（按枚举序号区分）
                when (LoginType.fromTypeInt(MMKV.defaultMMKV().decodeInt("key_last_login_way", -1)).ordinal) {
                    // Branches on the ordinal of the login type decoded from the MMKV key
                    // key_last_login_way, which yields -1 when the key is unset. Ordinal 0 shows
                    // only the WeChat badge, 2 or 4 shows only the phone badge, and 1, 3 or 5
                    // leaves both badges hidden. Any other ordinal throws.
                    0 -> {
                        binding.loginIvLastTypeWechat.visibility = View.VISIBLE
                        binding.loginIvLastTypePhone.visibility = View.GONE
                    }

                    2, 4 -> {
                        binding.loginIvLastTypeWechat.visibility = View.GONE
                        binding.loginIvLastTypePhone.visibility = View.VISIBLE
                    }

                    1, 3, 5 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is LoginMode.Binding -> {
                binding.tvLoginWechat.setCenterString("绑定微信")
                // INVISIBLE hides the phone section but keeps its space in the layout.
                binding.phoneLoginContainer.visibility = View.INVISIBLE
                binding.loginIvLastTypePhone.visibility = View.GONE
                binding.loginIvLastTypeWechat.visibility = View.GONE
            }
        }

    }

    override fun getImplLayoutId(): Int = R.layout.login_popup_dialog

    override fun onCreate() {
        super.onCreate()
        binding = LoginPopupDialogBinding.bind(popupImplView)
        binding.tvLoginWechat.setDebouncedClickListener(LoginPopupClickHandler(this@LoginPopupDialog, 0))
        binding.ivLoginPhone.setDebouncedClickListener(LoginPopupClickHandler(this@LoginPopupDialog, 1))
        binding.ivClose.setDebouncedClickListener { dismiss() }
        val hint = binding.tvLoginSelectionHint
        // A single SafeLinkMovementHolder is created lazily and shared with the message login
        // dialog.
        if (SafeLinkMovementHolder.instance == null) {
            SafeLinkMovementHolder.instance = SafeLinkMovementHolder()
        }
        hint.movementMethod = SafeLinkMovementHolder.instance
        // A transparent highlight color stops a tapped span from being painted with a selection
        // color.
        hint.highlightColor = Color.TRANSPARENT
        val ssb = SpannableStringBuilder()
        // Each span runs from the builder's length before its append to the length after, so it
        // covers exactly its own phrase. The 0 passed here differs from the 1 used by the message
        // login dialog.
        AgreementCheckSpan(this@LoginPopupDialog, 0).apply {
            val position = ssb.length
            ssb.append("请阅读并同意")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        UserAgreementSpan().apply {
            val position = ssb.length
            ssb.append("《用户服务协议》")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        PrivacyPolicySpan().apply {
            val position = ssb.length
            ssb.append("《隐私政策》")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // SpannedString copies the builder into immutable text.
        hint.text = SpannedString(ssb)
    }

    fun setAgree(agree: Boolean) {
        if (::binding.isInitialized) {
            // Only the view's selected state changes. agree is not stored anywhere, so a call made
            // before onCreate has no effect.
            binding.ivLoginSelection.isSelected = agree
        }
    }
}
