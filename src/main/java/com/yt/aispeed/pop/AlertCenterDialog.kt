/*
 * A centered XPopup alert with an optional top icon, title, message, confirm button and close
 * button, styled entirely from constructor arguments. The layout is bound in onCreate, where each
 * styling argument is applied only if it differs from its -1 or -1f "not set" value, so the XML
 * defaults stay otherwise. Text can still change after construction through setTitle and
 * setMessage. If the views are not bound yet, those setters store the value and raise a pending
 * flag, and beforeShow later copies each flagged value onto its view and clears the flag. Both
 * buttons report through dismissCallback as (isCancel, isConfirm) before dismissing.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.text.method.MovementMethod
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.DialogCenterAlertBinding
import app.util2.TextViewUtils

/**
 * Every Int or Float styling argument uses -1 or -1f to mean "leave the layout value", so a caller
 * cannot pass exactly that value. For example, titleColor = 0xFFFFFFFF.toInt() is opaque white,
 * which equals -1, and is therefore ignored.
 */
class AlertCenterDialog @JvmOverloads constructor(
    context: Context,
    private val showTitle: Boolean = true,
    private val showIcon: Boolean = true,
    private val showCancelButton: Boolean = false,
    title: String = "",
    // 标题样式
    private val titleTextSize: Float = -1f,
    private val titleColor: Int = -1,
    message: CharSequence = "",
    // Message 样式
    private val messageTextSize: Float = -1f,
    private val messageColor: Int = -1,
    private val messageGravity: Int = -1,
    private val messageMovementMethod: MovementMethod? = null,
    buttonText: String = "",
    // 按钮样式
    private val buttonTextSize: Float = -1f,
    private val buttonTextColor: Int = -1,
    private val buttonBackgroundColor: Int = -1,
    private val buttonBackgroundDrawable: Int = -1,
    // 图标样式
    private val iconResource: Int = -1,
    // 根布局样式
    private val cancelBackgroundColor: Int = -1,
    private val cancelCornerRadius: Float = -1f,
    // 标题行距与阴影
    private val titleLineSpacingExtra: Float = -1f,
    private val titleLineSpacingMultiplier: Float = -1f,
    private val titleShadowColor: Int = -1,
    private val titleShadowRadius: Int = -1,
    // 消息行距与阴影
    private val messageLineSpacingExtra: Float = -1f,
    private val messageLineSpacingMultiplier: Float = -1f,
    private val messageShadowColor: Int = -1,
    private val messageShadowRadius: Int = -1,
    private val titleTopMargin: Int = -1
) : CenterPopupView(context) {

    // ✅ 使用 ViewBinding
    private var binding: DialogCenterAlertBinding? = null

    // 回调相关
    var dismissCallback: ((isCancel: Boolean, isConfirm: Boolean) -> Unit)? = null

    /**
     * The constructor's text arguments are copied into mutable fields so the setters can replace
     * them. beforeShow and onCreate read these fields rather than the original arguments.
     */
    private var title: CharSequence = title
    private var message: CharSequence = message
    private var buttonText: CharSequence = buttonText

    override fun getImplLayoutId(): Int = R.layout.dialog_center_alert

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    /**
     * Applies only the texts whose flag a setter raised while binding was null, then clears all
     * three flags so a later show does not reapply stale values. The binding?. calls make this a
     * no-op if the view is not bound yet.
     */
    override fun beforeShow() {
        super.beforeShow()
        if (needUpdateTitle) binding?.alertTvTitle?.text = title
        if (needUpdateMessage) binding?.alertTvContent?.text = message
        if (needUpdateButtonText) binding?.alertTvConfirm?.text = buttonText
        needUpdateTitle = false
        needUpdateMessage = false
        needUpdateButtonText = false
    }

    /**
     * Binds popupImplView, wires the two buttons, then applies each styling argument in turn.
     * Later steps can override earlier ones on the same view, for example the top margin set here
     * after the title's visibility.
     */
    override fun onCreate() {
        super.onCreate()

        // ✅ 直接绑定 popupImplView
        binding = DialogCenterAlertBinding.bind(popupImplView)
        val b = binding!!
        // Confirm reports (isCancel = false, isConfirm = true), close reports (true, false). The
        // callback runs before dismiss starts.
        b.alertTvConfirm.setOnClickListener {
            dismissCallback?.invoke(false, true)
            dismiss()
        }
        b.alertIvClose.setOnClickListener {
            dismissCallback?.invoke(true, false)
            dismiss()
        }

        // 标题是否显示
        if (!showTitle) {
            // This block runs only when showTitle is false, so the title is set to GONE here. The
            // message falls back to 14sp unless messageTextSize was given.
            b.alertTvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
            if (showTitle) {
                if (titleTextSize == -1f) {
                    b.alertTvTitle.textSize = 18f
                }
                if (messageTextSize == -1f) {
                    b.alertTvContent.textSize = 14f
                }
            } else if (messageTextSize == -1f) {
                b.alertTvContent.textSize = 14f
            }
        }

        // 图片是否显示
        if(!showIcon) b.alertIvTopBg.visibility = if (showIcon) View.VISIBLE else View.GONE

        // 取消按钮是否显示
        if(showCancelButton) b.alertIvClose.visibility = if (showCancelButton) View.VISIBLE else View.GONE

        // 设置标题
        if (title.isNotEmpty()) {
            // An empty title keeps the layout's text, and so does an empty message or button text
            // below. Passing "" cannot blank a view here, though setTitle and setMessage can.
            b.alertTvTitle.text = title
        }

        // 设置标题文字大小
        if (titleTextSize != -1f) {
            b.alertTvTitle.textSize = titleTextSize
        }

        // 设置标题文字颜色
        if (titleColor != -1) {
            b.alertTvTitle.setTextColor(titleColor)
        }

        // 设置标题上边距
        if (titleTopMargin != -1 && titleTopMargin >= 0) {
            // Only a non-negative margin is applied, so 0 is allowed. The margin is skipped if the
            // title's layout params are missing or do not support margins.
            b.alertTvTitle.layoutParams?.let { layoutParams ->
                if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = titleTopMargin
                    // Assigning the layout params back triggers a new layout pass, which makes the
                    // changed topMargin take effect.
                    b.alertTvTitle.layoutParams = layoutParams
                }
            }
        }

        // 设置标题行距与阴影
        if (titleLineSpacingExtra != -1f || titleLineSpacingMultiplier != -1f) {
            // This runs when either spacing value is set, and the other one is passed through as
            // -1f unchanged.
            TextViewUtils.setLineSpacing(b.alertTvTitle, titleLineSpacingExtra, titleLineSpacingMultiplier)
            if (titleShadowColor != -1) {
                TextViewUtils.setShadowColor(b.alertTvTitle, titleShadowColor)
            }
        }
        if (titleShadowColor != -1) {
            TextViewUtils.setShadowColor(b.alertTvTitle, titleShadowColor)
        }
        if (titleShadowRadius != -1) {
            TextViewUtils.setShadowRadius(b.alertTvTitle, titleShadowRadius)
        }

        // 设置消息内容
        if (message.isNotEmpty()) {
            b.alertTvContent.text = message
        }

        // 设置消息文字大小
        if (messageTextSize != -1f) {
            b.alertTvContent.textSize = messageTextSize
        }

        // 设置消息文字颜色
        if (messageColor != -1) {
            b.alertTvContent.setTextColor(messageColor)
        }

        // 设置消息行距与阴影
        if (messageLineSpacingExtra != -1f || messageLineSpacingMultiplier != -1f) {
            TextViewUtils.setLineSpacing(b.alertTvContent, messageLineSpacingExtra, messageLineSpacingMultiplier)
            if (messageShadowColor != -1) {
                TextViewUtils.setShadowColor(b.alertTvContent, messageShadowColor)
            }
        }
        if (messageShadowColor != -1) {
            TextViewUtils.setShadowColor(b.alertTvContent, messageShadowColor)
        }
        if (messageShadowRadius != -1) {
            TextViewUtils.setShadowRadius(b.alertTvContent, messageShadowRadius)
        }

        // 设置消息对齐方式
        if (messageGravity != -1) {
            b.alertTvContent.gravity = messageGravity
        }

        // 设置消息链接/滚动能力，默认不使用滚动能力
        messageMovementMethod?.let {
            // Setting a movement method lets spans in the message, such as clickable links,
            // respond to taps. The transparent highlight color hides the tint that normally marks
            // the pressed span.
            b.alertTvContent.movementMethod = it
            b.alertTvContent.highlightColor = android.graphics.Color.TRANSPARENT
        }

        // 设置按钮文字
        if (buttonText.isNotEmpty()) {
            b.alertTvConfirm.text = buttonText
        }

        // 设置按钮文字大小
        if (buttonTextSize != -1f) {
            b.alertTvConfirm.textSize = buttonTextSize
        }

        // 设置按钮文字颜色
        if (buttonTextColor != -1) {
            b.alertTvConfirm.setTextColor(buttonTextColor)
        }

        // 设置按钮背景颜色
        if (buttonBackgroundColor != -1) {
            // helper is null-safe here: if it returns null, the background is left as in the
            // layout. The same holds for the root's color and corner radius below.
            b.alertTvConfirm.helper?.setBackgroundColorNormal(buttonBackgroundColor)
        }

        // 设置按钮 Drawable 背景（完整背景配置）
        if (buttonBackgroundDrawable != -1) {
            // context.getDrawable throws for an id that is not a drawable. In that case the button
            // falls back to buttonBackgroundColor if one was given, and otherwise keeps its
            // current background.
            try {
                b.alertTvConfirm.helper?.setBackgroundDrawableNormal(
                    context.getDrawable(buttonBackgroundDrawable)
                )
            } catch (e: Exception) {
                // 如果资源无效，使用按钮背景颜色
                if (buttonBackgroundColor != -1) {
                    b.alertTvConfirm.helper?.setBackgroundColorNormal(buttonBackgroundColor)
                }
            }
        }

        // 设置根布局背景颜色
        if (cancelBackgroundColor != -1) {
            b.rootView.helper?.setBackgroundColorNormal(cancelBackgroundColor)
        }

        // 设置根布局圆角
        if (cancelCornerRadius != -1f) {
            b.rootView.helper?.setCornerRadius(cancelCornerRadius)
        }

        // 设置图标资源
        if (iconResource != -1) {
            // If setting the image throws, the icon is hidden instead of showing a broken image.
            try {
                b.alertIvTopBg.setImageResource(iconResource)
            } catch (e: Exception) {
                // 如果资源无效，隐藏图标
                b.alertIvTopBg.visibility = View.GONE
            }
        }
    }


    // ========== 以下为延迟初始化机制的相关字段 ==========

    // 标志位：跟踪哪些内容需要在bind后更新
    private var needUpdateTitle: Boolean = false
    private var needUpdateMessage: Boolean = false
    private var needUpdateButtonText: Boolean = false

    // ========== 以下为修改后的setter方法 ==========
    fun setMessage(message: String?) {
        // A null message becomes "", and an unchanged value returns early. Before binding, the new
        // text is only stored with a flag raised, and beforeShow applies it. After binding, it is
        // written straight to the view.
        val value = message ?: ""
        if (this.message == value) {
            return
        }
        this.message = value
        if (binding != null) {
            binding!!.alertTvContent.setText(value)
        } else {
            needUpdateMessage = true
        }
    }

    fun setTitle(title: String?) {
        // The comparison uses the raw argument, so a null title while the current title is ""
        // still counts as a change. It stores "", and before binding it raises the flag.
        if (this.title != title) {
            this.title = title ?: ""
            if (binding != null) {
                binding!!.alertTvTitle.setText(this.title)
            } else {
                needUpdateTitle = true
            }
        }
    }

}
