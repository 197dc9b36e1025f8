/*
 * Builds a centered confirmation popup on XPopup's CenterPopupView. Every text, size, color,
 * spacing and background is an optional constructor argument, and -1 (null for colors, so that
 * white, which is -1, can be set), null or an empty string means "keep what the layout already
 * sets". onCreate binds the layout once and wires the three
 * clickable views so each calls dismiss() and then its matching public listener. It then applies
 * each given option in a fixed order, so a later write to the same view overrides an earlier one.
 * beforeShow checks pendingMovementReset to decide whether the message's movement method is
 * applied again before each show.
 */
package com.yt.aispeed.pop

import app.ui2.setDebouncedClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.MovementMethod
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogCenterConfirmBinding
import app.util2.TextViewUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import listener.OnDialogClickListener

@SuppressLint("ViewConstructor")
class ConfirmCenterDialog @JvmOverloads constructor(
    context: Context,
    private val showTitle: Boolean = true, // 是否显示标题
    private val showIcon: Boolean = true, // 是否显示顶部大图标 (top_bg_image)
    private val showCancelButton: Boolean = false, // 是否显示关闭按钮 (close_image)
    private val titleText: CharSequence = "",
    // --- 标题样式 ---
    private val titleTextSize: Float = -1f,
    private val titleTextColor: Int? = null,
    private val messageText: CharSequence = "",
    // --- 消息样式 ---
    private val messageTextSize: Float = -1f,
    private val messageTextColor: Int? = null, // 消息文本颜色，默认null表示不设置
    private val messageGravity: Int = -1, // 消息文本对齐方式，默认-1表示不设置
    private var movementMethod: MovementMethod? = null, // 消息文本 MovementMethod，默认 null（不可点击）
    private val confirmText: CharSequence = "",
    // --- 确认按钮样式 ---
    private val confirmTextSize: Float = -1f,
    private val confirmTextColor: Int? = null,
    private val confirmBackgroundColor: Int? = null,
    private val confirmBackgroundResId: Int = -1,
    private val cancelText: CharSequence = "",
    // --- 取消按钮样式 ---
    private val cancelTextSize: Float = -1f,
    private val cancelTextColor: Int? = null,
    private val cancelBackgroundColor: Int? = null,
    private val cancelBackgroundResId: Int = -1,
    // --- 顶部插图 ---
    private val iconResId: Int = -1,
    // --- 卡片整体 ---
    private val cardBackgroundColor: Int? = null,
    private val cornerRadius: Float = -1f,
    private val titleSpacingX: Float = -1f, // 标题字间距（px）
    private val titleSpacingY: Float = -1f, // 标题行间距（px）
    private val titleGravity: Int = -1, // 标题对齐方式
    private val titleExtraSpace: Int = -1, // 标题额外垂直间距（extraspace）
    private val messageSpacingX: Float = -1f, // 消息字间距（px）
    private val messageSpacingY: Float = -1f, // 消息行间距（px）
    private val messageExtraSpace: Int = -1, // 消息文本额外垂直间距（extraspace），默认-1表示不设置
    private val messageMaxLines: Int = -1, // 消息文本最大行数，默认-1表示不设置
    private val includeFontPadding: Boolean? = null, // 消息文本 includeFontPadding，默认 null 表示不设置
    private val titleTopMargin: Int = -1, // titleText 上边距（px），默认-1表示不设置
) : CenterPopupView(context) {

    // This is null until onCreate binds popupImplView. Every access is null-safe, so a call that
    // arrives before onCreate changes nothing.
    private var binding: DialogCenterConfirmBinding? = null

    // 标记是否需要在下次 beforeShow 时重新应用 movementMethod
    private var pendingMovementReset = false

    /**
     * 重新应用 MovementMethod，并去掉点击高亮色
     */
    private fun applyMovementMethod() {
        // 使用传入的 movementMethod（可能为 null）
        binding?.confirmTvContent?.movementMethod = movementMethod
        // A transparent highlight stops the TextView from painting a colored box behind a link
        // span while it is pressed.
        binding?.confirmTvContent?.highlightColor = Color.TRANSPARENT
    }

    // --- 回调监听 ---
    var confirmListener: OnDialogClickListener? = null // onConfirm
    // Callers assign these after construction. The left button calls cancelListener, the right
    // button calls confirmListener and the close image calls extraListener. A null listener means
    // the tap only closes the dialog.
    var cancelListener: OnDialogClickListener? = null  // onCancel
    var extraListener: OnDialogClickListener? = null  // onExtra


    // XPopup calls beforeShow on every show, so a reused instance can have its movement method
    // applied again here. The flag is cleared after the check, so one request causes at most one
    // re-apply.
    override fun beforeShow() {
        super.beforeShow()
        // 只有当 pendingMovementReset 为 true 时，才重新应用传入的 movementMethod
        if (pendingMovementReset) {
            applyMovementMethod()
        }
        pendingMovementReset = false
    }

    // CenterPopupView inflates this layout into popupImplView, which onCreate binds below.
    override fun getImplLayoutId(): Int = R.layout.dialog_center_confirm

    // The popup's width is capped at whatever ScreenUtils.getScreenWidth() returns.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must come first, because every step below reads views through binding.
        binding = DialogCenterConfirmBinding.bind(popupImplView)
        // 1. 绑定点击事件 (委托给外部 Listener)
        // 左侧按钮
        binding?.confirmTvLeft?.setDebouncedClickListener {
            // dismiss() runs before the listener, so the dialog closes whether or not a listener
            // is set.
            dismiss()
            cancelListener?.onClick() // the left button shows confirmText and runs cancelListener, as its callers expect
        }

        // 右侧按钮
        binding?.confirmTvRight?.setDebouncedClickListener {
            dismiss()
            confirmListener?.onClick() // the right button shows cancelText and runs confirmListener
        }
        
        // close_image 关闭按钮
        binding?.confirmIvClose?.setDebouncedClickListener {
            // The close image is the only view that reaches extraListener.
            dismiss()
            extraListener?.onClick()
        }

        // 2. 隐藏标题时的可见性以及字号的兜底处理
        if (showTitle.not()) {
            // 显式重置状态
            binding?.confirmTvTitle?.visibility = if (showTitle) View.VISIBLE else View.GONE
            if (showTitle) {
                if (titleTextSize == -1f) binding?.confirmTvTitle?.textSize = 18f // 默认标题18sp
                // 消息文本字体大小处理
                if (messageTextSize == -1f) binding?.confirmTvContent?.textSize = 14f // 默认消息14sp
            } else if (messageTextSize == -1f) {
                binding?.confirmTvContent?.textSize = 14f // 默认消息14sp
            }
        }
        // 3. 控制顶部图标显示
        if (!showIcon) {
            // When showIcon is false the top image is removed from layout. Otherwise the
            // visibility from the layout file stays.
            binding?.confirmIvTopBg?.visibility = if (showIcon) View.VISIBLE else View.GONE
        }
        // 3.1 控制关闭按钮显示
        if (showCancelButton) {
            // The close image is forced visible only when showCancelButton is true. When it is
            // false, the visibility from the layout file stays.
            binding?.confirmIvClose?.visibility = if (showCancelButton) View.VISIBLE else View.GONE
        }

        // 4. 设置标题文本
        if (titleText.isNotEmpty()) {
            // An empty string leaves the layout's own title text in place, so passing "" cannot
            // clear the title.
            binding?.confirmTvTitle?.text = titleText
        }
        // 设置标题字体大小
        if (titleTextSize != -1f) {
            binding?.confirmTvTitle?.textSize = titleTextSize
        }
        // 设置标题颜色
        if (titleTextColor != null) {
            binding?.confirmTvTitle?.setTextColor(titleTextColor)
        }

        // 设置 titleText 上边距（px），使用 MarginLayoutParams
        if (titleTopMargin != -1 && titleTopMargin >= 0) {
            binding?.confirmTvTitle?.let { textView ->
                val layoutParams = textView.layoutParams
                // Only MarginLayoutParams carry margins, so a title inside a parent with other
                // params types is skipped. Assigning layoutParams back makes the view lay out
                // again with the new margin.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = titleTopMargin
                    textView.layoutParams = layoutParams
                }
            }
        }

        // 设置标题字间距和行间距
        if (titleSpacingX != -1f || titleSpacingY != -1f) {
            binding?.confirmTvTitle?.let {
                TextViewUtils.applySpacing(
                    textView = it,
                    letterSpacing = titleSpacingX,          // 字间距
                    lineSpacingExtra = titleSpacingY         // 行间距
                )
            }
            if (titleGravity != -1) {
                binding?.confirmTvTitle?.let {
                    TextViewUtils.applyGravity(
                        textView = it,
                        gravity = titleGravity
                    )
                }
            }

        }
        if (titleGravity != -1) {
            binding?.confirmTvTitle?.let {
                TextViewUtils.applyGravity(
                    textView = it,
                    gravity = titleGravity
                )
            }
        }
        // titleExtraSpace reaches TextViewUtils.applyExtraSpace only when it is not -1.
        if (titleExtraSpace != -1) {
            binding?.confirmTvTitle?.let {
                TextViewUtils.applyExtraSpace(
                    textView = it,
                    extraSpace = titleExtraSpace
                )
            }
        }
        // 5. 设置消息文本
        if (messageText.isNotEmpty()) {
            // As with the title, empty message text keeps the layout's placeholder.
            binding?.confirmTvContent?.text = messageText
        }
        // 设置消息文本字体大小
        if (messageTextSize != -1f) {
            binding?.confirmTvContent?.textSize = messageTextSize
        }
        // 设置消息文本颜色
        if (messageTextColor != null) {
            binding?.confirmTvContent?.setTextColor(messageTextColor)
        }

        // 设置消息字间距和行间距
        if (messageSpacingX != -1f || messageSpacingY != -1f) {
            binding?.confirmTvContent?.let {
                TextViewUtils.applySpacing(
                    textView = it,
                    letterSpacing = messageSpacingX,          // 字间距
                    lineSpacingExtra = messageSpacingY         // 行间距
                )
            }
            if (messageExtraSpace != -1) {
                binding?.confirmTvContent?.let {
                    TextViewUtils.applyExtraSpace(
                        textView = it,
                        extraSpace = messageExtraSpace
                    )
                }
            }
        }
        // 设置消息文本额外垂直间距
        if (messageExtraSpace != -1) {
            binding?.confirmTvContent?.let {
                TextViewUtils.applyExtraSpace(
                    textView = it,
                    extraSpace = messageExtraSpace
                )
            }
        }
        // 设置消息文本最大行数
        if (messageMaxLines != -1) {
            binding?.confirmTvContent?.let {
                it.maxLines = messageMaxLines
            }
        }
        // 设置消息文本 includeFontPadding
        if (includeFontPadding != null) {
            // null keeps the layout's includeFontPadding. true or false is copied straight onto
            // contentText.
            includeFontPadding?.let {
                binding?.confirmTvContent?.includeFontPadding = it
            }
        }
        // 设置消息文本对齐方式
        if (messageGravity != -1) {
            // This is the only gravity write on contentText in onCreate, so an explicit
            // messageGravity replaces the layout's gravity.
            binding?.confirmTvContent?.gravity = messageGravity
        }

        // 设置消息文本 MovementMethod
        movementMethod?.let {
            // The movement method and the transparent highlight are applied only when
            // movementMethod is non-null. With null, the TextView keeps its default movement
            // method and highlight color.
            applyMovementMethod()
        }
        // -----------------------------------------------------------
        // 6. 确认按钮
        // -----------------------------------------------------------
        if (confirmText.isNotEmpty()) {
            binding?.confirmTvLeft?.text = confirmText
        }
        if (confirmTextSize != -1f) {
            binding?.confirmTvLeft?.textSize = confirmTextSize
        }
        if (confirmTextColor != null) {
            binding?.confirmTvLeft?.setTextColor(confirmTextColor)
        }
        if (confirmBackgroundColor != null) {
            binding?.confirmTvLeft?.helper?.setBackgroundColorNormal(confirmBackgroundColor)
        }
        // The drawable is set after the color, so when both are given the drawable wins. If
        // getDrawable throws, for example because the resource id does not exist, the color is set
        // again as a fallback.
        if (confirmBackgroundResId != -1) {
            binding?.confirmTvLeft?.let { btn ->
                try {
                    btn.helper?.setBackgroundDrawableNormal(context.getDrawable(confirmBackgroundResId))
                } catch (e: Exception) {
                    // 如果有颜色但图片加载失败，还原为颜色背景
                    if (confirmBackgroundColor != null) {
                        btn.helper?.setBackgroundColorNormal(confirmBackgroundColor)
                    }
                }
            }
        }

        // -----------------------------------------------------------
        // 7. 取消按钮
        // -----------------------------------------------------------
        if (cancelText.isNotEmpty()) {
            binding?.confirmTvRight?.text = cancelText
        }
        if (cancelTextSize != -1f) {
            binding?.confirmTvRight?.textSize = cancelTextSize
        }
        if (cancelTextColor != null) {
            binding?.confirmTvRight?.setTextColor(cancelTextColor)
        }
        if (cancelBackgroundColor != null) {
            binding?.confirmTvRight?.helper?.setBackgroundColorNormal(cancelBackgroundColor)
        }
        // This is the same drawable-over-color rule with the same fallback to
        // cancelBackgroundColor.
        if (cancelBackgroundResId != -1) {
            binding?.confirmTvRight?.let { btn ->
                try {
                    btn.helper?.setBackgroundDrawableNormal(context.getDrawable(cancelBackgroundResId))
                } catch (e: Exception) {
                    if (cancelBackgroundColor != null) {
                        btn.helper?.setBackgroundColorNormal(cancelBackgroundColor)
                    }
                }
            }
        }

        // -----------------------------------------------------------
        //7. 卡片整体 (Card)
        // -----------------------------------------------------------
        if (cardBackgroundColor != null) {
            // These go through the root view's helper, so they style the whole card. null color and
            // -1 radius keep the layout's background and corners.
            binding?.rootView?.helper?.setBackgroundColorNormal(cardBackgroundColor)
        }

        if (cornerRadius != -1f) {
            binding?.rootView?.helper?.setCornerRadius(cornerRadius)
        }
        // -----------------------------------------------------------
        // 8. 顶部插图 (Icon)
        // -----------------------------------------------------------
        if (iconResId != -1) {
            // If setting the resource throws, the image is hidden rather than left showing the
            // layout's default picture.
            binding?.confirmIvTopBg?.let { imageView ->
                try {
                    imageView.setImageResource(iconResId)
                } catch (e: Exception) {
                    // 资源加载失败时隐藏 ImageView
                    imageView.visibility = View.GONE
                }
            }
        }
    }
}
