/*
 * A bottom sheet for logging in with a phone number and an SMS code. onCreate binds the views and
 * LoginWithMsgClickListener passes each tap to one OnLoginCallbackListener, together with the
 * trimmed phone and code inputs.
 * It also builds the agreement text from clickable spans and marks the last used login method. The
 * caller sets the listener, then drives the send-code button through setSendCodeEnabled and
 * updateCountdown; these setters do nothing until the binding exists.
 */
package com.yt.aispeed.pop.login

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.feature.login.LoginType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import p2.SafeLinkMovementHolder
import app.databinding.LoginWithMsgPopupDialogBinding

@SuppressLint("ViewConstructor")
class LoginWithMsgPopupDialog(
    context: Context
) : BottomPopupView(context) {

    //点击回调
    internal var listener: OnLoginCallbackListener? = null

    lateinit var binding: LoginWithMsgPopupDialogBinding

    /**
     * 回调接口
     */
    interface OnLoginCallbackListener {
        /**
         * Receives the trimmed phone number as it is at the moment of the tap, once it passed
         * PhoneUtils.isPhoneNumber.
         */
        fun onSendCodeClick(dialog: LoginWithMsgPopupDialog, view: View, phoneNumber: String)

        fun onLoginClick(dialog: LoginWithMsgPopupDialog, view: View)

        /**
         * type is LoginType.CAPTCHA_LOGIN from the confirm button and LoginType.WE_CHAT from the
         * WeChat icon; agree is the checkbox state at the tap.
         */
        fun onLoginSubmit(
            dialog: LoginWithMsgPopupDialog,
            view: View,
            type: LoginType,
            agree: Boolean,
            phoneNumber: String,
            code: String
        )
    }

    override fun getImplLayoutId(): Int = R.layout.login_with_msg_popup_dialog

    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    /**
     * 获取手机号输入
     * @return 输入的手机号字符串
     */
    fun getPhoneNumber(): String = binding.etPhoneNumber.text?.trim()?.toString() ?: ""

    /**
     * 获取验证码输入
     * @return 输入的验证码字符串
     */
    fun getCode(): String = binding.etCode.text?.trim()?.toString() ?: ""

    /**
     * 设置协议是否同意
     * @param agree 是否同意协议
     */
    fun setAgree(agree: Boolean) {
        if (::binding.isInitialized) {
            // This is the same checked flag that the confirm button reads as agree.
            binding.ivLoginSelection.isChecked = agree
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = LoginWithMsgPopupDialogBinding.bind(popupImplView)
        // Taps go through LoginWithMsgClickListener (kinds: 0 close, 1 send code, 2 login, 3 WeChat),
        // which checks the phone number and code before handing them to the listener.
        //设置发送验证码
        binding.tvGetCode.setOnClickListener(LoginWithMsgClickListener(this, 1))
        //设置登录
        binding.tvConfirmBtn.setOnClickListener(LoginWithMsgClickListener(this, 2))
        //设置微信登录
        binding.ivLoginWechat.setOnClickListener(LoginWithMsgClickListener(this, 3))
        //关闭按钮：先收起键盘，稍后再回调
        binding.ivClose.setOnClickListener(LoginWithMsgClickListener(this, 0))
        val agreement = binding.cbAgreement
        // Reuses the shared SafeLinkMovementHolder and creates it only if it does not exist yet.
        if (SafeLinkMovementHolder.instance == null) {
            SafeLinkMovementHolder.instance = SafeLinkMovementHolder()
        }
        agreement.movementMethod = SafeLinkMovementHolder.instance
        agreement.highlightColor = Color.TRANSPARENT
        val ssb = SpannableStringBuilder()
        // Each span covers its own phrase, running from the builder's length before the append to
        // the length after. This dialog uses the link variants of the agreement spans.
        AgreementCheckSpan(this@LoginWithMsgPopupDialog, 1).apply {
            val position = ssb.length
            ssb.append("请阅读并同意")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        UserAgreementLinkSpan().apply {
            val position = ssb.length
            ssb.append("《用户服务协议》")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        PrivacyPolicyLinkSpan().apply {
            val position = ssb.length
            ssb.append("《隐私政策》")
            ssb.setSpan(this, position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        agreement.text = SpannedString(ssb)


        //获取上次登录的类型（按枚举序号区分）
        when (LoginType.fromTypeInt(MMKV.defaultMMKV().decodeInt("key_last_login_way", -1)).ordinal) {
            // Matches on the ordinal of the decoded last login way, which is -1 when the key is
            // unset. Ordinal 0 shows the WeChat badge, 2 shows the phone number badge, and 1, 3, 4
            // or 5 shows neither. Any other ordinal throws.
            0 -> {
                binding.ivLastLoginWechat.visibility = View.VISIBLE
            }

            2 -> {
                binding.ivLastLoginPhoneNumber.visibility = View.VISIBLE
            }

            1, 3, 4, 5 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** The close button's action, run by LoginWithMsgClickListener kind 0 in the popup's lifecycleScope. */
    suspend fun onCreateAction(view: View, dialog: LoginWithMsgPopupDialog) {
        KeyboardUtils.hideSoftInput(dialog)
        // Waits 300 ms after the KeyboardUtils.hideSoftInput call before reporting the close through
        // onLoginClick. The wait runs in the popup's lifecycleScope, so it is cancelled if
        // that lifecycle ends first.
        delay(300)
        listener?.onLoginClick(dialog, view)
    }

    /*
    * 设置发送验证码按钮是否可用
    */
    fun setSendCodeEnabled(enabled: Boolean) {
        if (::binding.isInitialized) {
            binding.tvGetCode.isEnabled = enabled
        }
    }

    /*
    * 更新验证码倒计时
    */
    fun updateCountdown(remaining: Int) {
        if (!::binding.isInitialized) return
        binding.tvGetCode.text = "验证码获取中(${remaining}s)"
        // The button is enabled only when remaining is zero or less. For example, 5 shows
        // 验证码获取中(5s) with the button disabled, while 0 re-enables it and restores 获取验证码. A
        // negative value enables the button but leaves the countdown text in place.
        binding.tvGetCode.isEnabled = remaining <= 0
        if (remaining == 0) {
            binding.tvGetCode.text = "获取验证码"
        }
    }

    /*
    * 设置登录回调监听器
    */
    fun setOnLoginClickListener(listener: OnLoginCallbackListener?) {
        // Replaces any earlier listener; passing null makes every button do nothing.
        this.listener = listener
    }
}
