/*
 * Shows a bottom popup with a privacy notice whose two agreement titles are tappable. Every tap is
 * forwarded to callback: the titles open the matching agreement, and the two buttons cancel or
 * confirm. Nothing here dismisses the popup, so closing it is up to the callback.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.SplashDialogCallback
import app.databinding.PopupWelcomeToAppBinding
import app.ui2.setDebouncedClickListener
class WelcomeToAppPopup(context: Context) : BottomPopupView(context) {

    private var binding: PopupWelcomeToAppBinding? = null

    var callback: SplashDialogCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_welcome_to_app
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupWelcomeToAppBinding.bind(popupImplView)
        // Without this movement method the clickable spans would not receive taps.
        binding?.tvContent?.movementMethod = ClickableMovementMethod.getInstance()
        // Each title is matched in the notice text and given a ClickableSpan. The callback is read
        // at tap time and may be null, in which case the tap does nothing.
        binding?.tvContent?.text =
            "感谢您使用AI Speed，我们非常重视对您的个人信息保护，在您开始使用AI Speed之前，请您仔细阅读《用户协议》《隐私协议》各条款，帮助于您了解我们收集、使用、存储和共享个人信息等信息，它们将用于分析、优化应用性能。\n本应用提供AI对话为核心功能的技术服务，请遵守相关法律法规政策，不得使用本服务从事违法活动。如果您同意，请点击下方按钮接受我们的服务。".replaceSpan(
                "《用户协议》"
            ) {
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback?.showUserAgreement()
                    }
                }
            }.replaceSpan(
                "《隐私协议》"
            ) {
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback?.showPrivacyAgreement()
                    }
                }
            }

        // 设置按钮点击事件
        binding?.tvBtnTop?.setDebouncedClickListener {
            // The top button maps to cancel and the bottom button to confirm.
            callback?.cancel()
        }

        binding?.tvBtnBottom?.setDebouncedClickListener {
            callback?.confirm()
        }
    }
}
