/*
 * Builds a second confirmation popup variant whose look is applied entirely by applyContent.
 * applyContent runs once in onCreate right after binding and again in every beforeShow, so each
 * show starts from the constructor values. All clickable views only dismiss, and the class exposes
 * no listeners. Whether a second icon is given decides the top layout: it pushes the container
 * down and enlarges the default title margin. Button backgrounds go through applyButtonStyle,
 * which prefers a drawable resource and falls back to a color.
 */
package com.yt.aispeed.pop

import app.ui2.setDebouncedClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.CenterConfirmDialogBinding
import app.util2.TextViewUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.widget.CckRTextView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R

@SuppressLint("ViewConstructor")
class ConfirmCenterDialogV2  @JvmOverloads constructor(
    context: Context,     // ---------- 布局/可见性 ----------
    private val showTitle: Boolean = true,
    private val showIcon: Boolean = true,
    // ---------- 图标（可选资源） ----------
    private val iconResId: Int = -1,
    // ---------- 正文 ----------
    private val messageText: CharSequence = "",
    private val messageTextSize: Float = -1f,
    private val messageTextColor: Int? = null,
    // ---------- 按钮（右→主按钮） ----------
    private val confirmText: CharSequence = "",
    private val confirmTextSize: Float = -1f,
    private val confirmTextColor: Int? = null,
    private val confirmBackgroundColor: Int? = null,
    private val confirmBackgroundResId: Int = -1,
    // ---------- 按钮（左→次按钮） ----------
    private val cancelText: CharSequence = "",
    private val cancelTextSize: Float = -1f,
    private val cancelTextColor: Int? = null,
    private val cancelBackgroundColor: Int? = null,
    private val cancelBackgroundResId: Int = -1,
    // ---------- 卡片（容器） ----------
    private val cardBackgroundColor: Int? = null,
    private val cornerRadius: Float = -1f,
    // ---------- 标题 ----------
    private val titleText: CharSequence = "",
    private val titleTextSize: Float = -1f,
    private val titleTextColor: Int? = null,
    private val titleTopMargin: Int = -1,
    private val titleSpacingX: Float = -1f,
    private val titleSpacingY: Float = -1f,
    private val titleGravity: Int = -1,
    private val titleExtraSpace: Int = -1,
    // ---------- 消息 ----------
    private val messageGravity: Int = -1,
    private val messageSpacingX: Float = -1f,
    private val messageSpacingY: Float = -1f,
    private val messageMarginX: Int = -1,
    private val messageMarginY: Int = -1,
    private val secondIconResId: Int = -1,
    ) : CenterPopupView(context) {
    companion object { const val DEFAULT_INT = 0 }

    // This is null until onCreate binds it. applyContent returns early while it is null.
    private var binding: CenterConfirmDialogBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_center_confirm_v2
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
    override fun onCreate() {
        super.onCreate()
        binding = CenterConfirmDialogBinding.bind(popupImplView)
        // Every clickable view only closes the popup. With no listener, callers cannot tell which
        // view was tapped.
        binding?.rightButton?.setDebouncedClickListener {
            dismiss()
        }
        binding?.leftButton?.setDebouncedClickListener {
            dismiss()
        }
        binding?.closeIcon?.setDebouncedClickListener {
            dismiss()
        }
        applyContent()
    }

    // applyContent runs on every show, so one instance shown several times is reset to the
    // constructor values each time.
    override fun beforeShow() {
        super.beforeShow()
        // 每次显示前重新应用内容
        applyContent()
    }

    private fun applyContent() {
        // The local val shadows the nullable property, so the rest of the method works with
        // non-null views.
        val binding = binding ?: return
        val messageView = binding.contentText
        val titleContainer = binding.container
        val titleView = binding.titleText
        val topBg = binding.topBackground
        val topIcon = binding.topIcon
        val hasSecondIcon = secondIconResId != -1
        // ---- 顶部背景 ----

        val visibility = if (showTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // showIcon sets the wide background's visibility first. A failing iconResId below can
        // still hide it.
        topBg.visibility = if (showIcon) View.VISIBLE else View.GONE
        // 宽背景
        if (iconResId != -1) {
            try {
                topBg.setImageResource(iconResId)
            } catch (_: Throwable) {
                topBg.visibility = View.GONE
            }
        }
        // The second icon is visible only when a resource id was given. If loading that resource
        // throws, the icon is hidden again.
        topIcon.visibility = if (hasSecondIcon) View.VISIBLE else View.GONE
        if (secondIconResId != -1) {
            try {
                topIcon.setImageResource(secondIconResId)
            } catch (_: Throwable) {
                topIcon.visibility = View.GONE
            }
        }
        // With a second icon, the container's top margin is 70 and the default title margin is 42
        // instead of 30. Both values pass through SizeUtils.dp2px before use.
        val containerTopMargin = if (hasSecondIcon) 70F else 0F
        val containerLp =
            (titleContainer.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = SizeUtils.dp2px(containerTopMargin)
            }
        if (containerLp != null) {
            titleContainer.layoutParams = containerLp
        }
        // ---- 标题：显隐 + 文案+样式 ----
        val defaultTitleMargin = if (hasSecondIcon) 42F else 30F
        // A titleTopMargin >= 0 is used as-is (20 stays 20). Otherwise the default of 30, or 42
        // with a second icon, goes through SizeUtils.dp2px.
        val resolvedTitleMargin = if (titleTopMargin >= 0) {
            titleTopMargin
        } else {
            SizeUtils.dp2px(defaultTitleMargin)
        }
        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = resolvedTitleMargin
            titleView.layoutParams = it
        }
        titleView.visibility = visibility
        // The close icon is hidden on every apply, whatever the arguments are.
        binding.closeIcon.visibility = View.GONE
        // ---- 正文：禁用链接点击 ----
        binding.contentText.movementMethod = null
        // 移除点击时的背景高亮色
        binding.contentText.highlightColor = Color.TRANSPARENT
        if (titleText.isNotEmpty()) titleView.text = titleText
        if (titleTextSize != -1f)titleView.textSize       = titleTextSize
        if (titleTextColor != null)titleView.setTextColor(titleTextColor)
        val confirmButton = binding.rightButton
        val cancelButton = binding.leftButton
        // The TextViewUtils helpers are called unconditionally here. Unset options are passed
        // through as -1.
        TextViewUtils.applySpacing(
            textView = titleView,
            letterSpacing = titleSpacingX,          // 字间距
            lineSpacingExtra = titleSpacingY         // 行间距
        )
        TextViewUtils.applyGravity(
            textView = titleView,
            gravity = titleGravity
        )
        TextViewUtils.applyExtraSpace(
            textView = titleView,
            extraSpace = titleExtraSpace
        )
        // ---- 正文：文案+样式 ----
        if (messageText.isNotEmpty()) messageView.text = messageText
        if (messageTextSize != -1f)messageView.textSize       = messageTextSize
        if (messageTextColor != null)messageView.setTextColor(messageTextColor)
        TextViewUtils.applySpacing(
            textView = messageView,
            letterSpacing = messageSpacingX,          // 字间距
            lineSpacingExtra = messageSpacingY         // 行间距
        )
        TextViewUtils.applyGravity(
            textView = messageView,
            gravity = messageGravity
        )
        if (messageMarginX != -1) {
            (messageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = messageMarginX
                it.rightMargin = messageMarginX
                messageView.layoutParams = it
            }
        }
        TextViewUtils.applyExtraSpace(
            textView = messageView,
            extraSpace = messageMarginY
        )
        // Assigned after the helper calls, so an explicit messageGravity is the final gravity on
        // the message view.
        if (messageGravity != -1)messageView.gravity       = messageGravity
        // ---- 按钮（右/主） ----
        if (confirmText.isNotEmpty()) confirmButton.text = confirmText
        if (confirmTextSize        != -1f) confirmButton.textSize = confirmTextSize
        if (confirmTextColor       != null)  confirmButton.setTextColor(confirmTextColor)

        // The right button is styled as confirm and the left as cancel. Both use the same
        // drawable-then-color rule.
        applyButtonStyle(confirmButton, confirmBackgroundColor, confirmBackgroundResId)

        if (cancelText.isNotEmpty())  cancelButton.text     = cancelText
        if (cancelTextSize != -1f)  cancelButton.textSize = cancelTextSize
        if (cancelTextColor != null)  cancelButton.setTextColor(cancelTextColor)
        applyButtonStyle(cancelButton, cancelBackgroundColor, cancelBackgroundResId)


        // ---- 容器（卡片） ----
        if (cardBackgroundColor != null) titleContainer.setBackgroundColor(cardBackgroundColor)
        // setRadius takes an Int, so the float is truncated. For example, 12.7f becomes 12.
        if (cornerRadius != -1f) {
            titleContainer.radius = cornerRadius.toInt()
        }
    }

    /** 若传资源则用资源，资源加载失败或未传资源时用纯色兜底 */
    private fun applyButtonStyle(btn: CckRTextView, colorInt: Int?, resId: Int) {
        // runCatching turns any exception from getDrawable or the helper into applied = false, and
        // only then is the color used. A null helper counts as success, so the color is skipped in
        // that case too. For example, an invalid resId with a color set applies the color, resId
        // -1 applies only the color, and resId -1 with color null leaves the background untouched.
        if (resId != -1) {
            // 优先使用资源；失败再兜底传色
            val applied = runCatching {
                @Suppress("DEPRECATION")
                btn.helper?.setBackgroundDrawableNormal(context.getDrawable(resId))
            }.isSuccess
            if (!applied && colorInt != null) {
                btn.helper?.setBackgroundColorNormal(colorInt)
            }
        } else if (colorInt != null) {
            btn.helper?.setBackgroundColorNormal(colorInt)
        }
    }



}
