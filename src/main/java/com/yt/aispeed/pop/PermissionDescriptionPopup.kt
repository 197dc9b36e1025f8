/*
 * Shows a centred popup pinned to the top of the screen that carries a permission message. Its
 * width is capped at the screen width minus a margin. addInnerContent replaces the base placement
 * so that both the container and the content view use top-centre gravity. Text given to setTipText
 * is stored with tipPending set. onCreate writes it if the popup is built after that call, and
 * onShow writes it if the call came after creation; either one clears tipPending.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.yt.aispeed.R
import app.databinding.PermissionDescriptionPopupBinding

class PermissionDescriptionPopup(context: Context) : CenterPopupView(context) {
    private var binding: PermissionDescriptionPopupBinding? = null
    private var tipText: String = ""
    private var tipPending = false

    override fun addInnerContent() {
        // 让内容在顶部显示
        if (centerPopupContainer.layoutParams is FrameLayout.LayoutParams) {
            val params = centerPopupContainer.layoutParams as FrameLayout.LayoutParams
            params.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            centerPopupContainer.layoutParams = params
        }

        contentView = LayoutInflater.from(context)
            .inflate(implLayoutId, centerPopupContainer, false)
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)

        centerPopupContainer.addView(contentView, lp)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_permission_description

    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context) - com.blankj.utilcode.util.SizeUtils.dp2px(32.0f)
    }

    override fun onCreate() {
        super.onCreate()
        binding = PermissionDescriptionPopupBinding.bind(popupImplView)
        if (tipText.isNotEmpty() && !tipText.isNullOrBlank()) {
            binding?.tvPermissionDescriptionMessage?.text = tipText
            tipPending = false
        }
    }

    override fun onShow() {
        super.onShow()
        // tipPending stops the same text being rewritten on every show. Empty or blank text is
        // never written, so the layout's own message stays.
        if (tipText.isNotEmpty() && !tipText.isNullOrBlank() && tipPending) {
            binding?.tvPermissionDescriptionMessage?.text = tipText
            tipPending = false
        }
    }

    fun setTipText(text: String) {
        tipText = text
        tipPending = true
    }
}
