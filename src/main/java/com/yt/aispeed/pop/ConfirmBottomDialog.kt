/*
 * A bottom-sheet confirmation popup built on XPopup's BottomPopupView, showing a title, a content
 * text, two buttons and an optional close icon. onCreate binds the layout, wires debounced clicks
 * that dismiss first and then fire the confirm or cancel callback, and applies every style
 * property whose value differs from its -1 or empty sentinel. The two text presets may run before
 * or after binding exists: they store the text, write it straight to the view when bound, and
 * otherwise raise a pending flag that beforeShow consumes.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogBottomConfirmBinding
import app.ui2.setDebouncedClickListener
import app.util2.TextViewUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R

/**
 * The title and content constructor arguments are var because the preset methods overwrite them,
 * and onCreate later reads these same fields, so a preset set before creation is applied even
 * without the pending flag.
 */
class ConfirmBottomDialog @JvmOverloads constructor(
    context: Context,
    // true: 首页样式；false: 详情页样式（隐藏标题，内容 18sp 加粗）
    private val isHeaderStyle: Boolean = true,

    // 控制关闭按钮是否显示，默认为 false
    private val showCancelButton: Boolean = false,

    private var titleText: CharSequence = "",
    private var contentText: CharSequence = "",

    ) : BottomPopupView(context) {
    /**
     * Form used by callers that pass only the content text (the Int is the caller's style flag
     * set and is not read).
     */
    constructor(context: Context, style: Int, contentText: CharSequence?) :
        this(context, contentText = contentText ?: "")

    /**
     * Stays null until onCreate binds popupImplView, which is why every later view access goes
     * through a null-safe call.
     */
    var binding: DialogBottomConfirmBinding? = null

    /**
     * Both callbacks are invoked only after dismiss(), with the tapped view and this dialog, and are
     * skipped silently while null.
     */
    var onConfirmCallback: ((View, ConfirmBottomDialog) -> Unit)? = null
    var onCancelCallback: ((View, ConfirmBottomDialog) -> Unit)? = null

    companion object {
        private const val DEFAULT_ZERO = 0
    }

    /**
     * True only when showConfirmDeleteTitle changed titleText while binding was still null, and
     * cleared again in beforeShow.
     */
    private var confirmTextPending =  false

    /**
     * Returns early when the title already holds this text, so a second call neither writes the
     * view again nor raises the pending flag.
     */
    fun showConfirmDeleteTitle() {
        val targetText = "确定要删除数据吗"
        // 1. 检查数据是否已经是目标值
        if (this.titleText == targetText) {
            return // 数据没变，什么都不用做
        }

        // 2. 更新本地变量
        this.titleText = targetText

        // 3. 尝试更新UI
        val b = binding
        // With a binding the view updates immediately, for example when called while the popup is
        // already showing; without one the write is deferred.
        if (b != null) {
            // A. UI 已就绪，直接刷新
            b.confirmTvTitle.text = targetText
        } else {
            // B. UI 未就绪，标记挂起
            confirmTextPending  = true
        }
    }

    /**
     * The content counterpart of confirmTextPending, set by showUnrecoverableWarning under the
     * same rule.
     */
    private var contentTextPending = false

    /**
     * Follows the same check, store, then write-or-defer sequence as showConfirmDeleteTitle, but
     * targets contentText and tvContent.
     */
    fun showUnrecoverableWarning() {
        val targetText = "删除的数据不可恢复"

        // 1. 检查数据 (避免无效操作)
        if (this.contentText == targetText) {
            return
        }

        // 2. 更新本地变量
        this.contentText = targetText

        // 3. 尝试更新UI
        val b = binding
        if (b != null) {
            // A. UI 已就绪，直接刷新
            b.confirmTvContent.text = targetText
        } else {
            // B. UI 未就绪，标记挂起，等待 beforeShow
            contentTextPending = true
        }
    }

    /**
     * super.beforeShow() runs first, then the deferred texts are written, so the stored text wins
     * over whatever onCreate or the layout put in the views.
     */
    override fun beforeShow() {
        super.beforeShow()

        // 1. 如果在 beforeShow 之前调用了修改 title 的方法
        if (confirmTextPending ) {
            // The stored field is used rather than a fixed string, so the last value assigned
            // before showing is the one that appears.
            binding?.confirmTvTitle?.text = titleText
        }
        if (contentTextPending) {
            binding?.confirmTvContent?.text = contentText
        }
        // Both flags are cleared even when nothing was pending, so a later show does not rewrite
        // text that was already applied.
        confirmTextPending  =  false
        contentTextPending = false
    }


    // 业务数据属性

    private val titleTextSize: Float = -1f
    /**
     * Each style property below uses -1, or an empty string for texts, to mean not configured;
     * onCreate applies a property only when it differs from that sentinel.
     */
    private val titleTextColor: Int = -1

    private val contentTextSize: Float = -1f
    private val contentTextColor: Int = -1

    private val confirmText: CharSequence = ""
    private val confirmTextSize: Float = -1f
    private val confirmTextColor: Int = -1
    private val confirmBgColor: Int = -1

    private val confirmBgDrawableRes: Int = -1

    private val cancelText: CharSequence = ""
    private val cancelTextSize: Float = -1f
    private val cancelTextColor: Int = -1
    private val cancelBgColor: Int = -1

    private val cancelBgDrawableRes: Int = -1
    private val iconRes: Int = -1

    // 背景样式属性
    private val rootBgColor: Int = -1
    private val rootCornerRadius: Float = -1f

    private val titleHorizontalMargin: Float = -1f
    private val titleVerticalMargin: Float = -1f
    private val titleStyle: Int = -1
    private val titleGravity: Int = -1

    private val contentHorizontalMargin: Float = -1f
    private val contentVerticalMargin: Float = -1f
    private val contentStyle: Int = -1
    private val contentGravity: Int = -1

    private val titleTopMargin: Int = -1


    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_confirm

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    /**
     * Runs after the layout is inflated; clicks are wired before any styling so the buttons work
     * regardless of which style branches apply.
     */
    override fun onCreate() {
        super.onCreate()
// === 使用 View Binding 初始化 ===
        binding = DialogBottomConfirmBinding.bind(popupImplView)
        val b = binding

        // 点击事件
        b?.confirmTvLeft?.setDebouncedClickListener {
            // dismiss() is called before the callback, so the callback runs with the popup already
            // closing.
            dismiss()
            onConfirmCallback?.invoke(it, this)
        }
        b?.confirmTvRight?.setDebouncedClickListener {
            dismiss()
            onCancelCallback?.invoke(it, this)
        }
        // 关闭按钮
        b?.confirmIvClose?.setDebouncedClickListener {
            dismiss()
            onCancelCallback?.invoke(it, this) // 关闭按钮通常也算一种取消
        }

        // 先设置基础字体样式，后面显式配置的字号和颜色会覆盖它

        // 如果是详情页模式 (isHeaderStyle = false)，先设置默认样式
        if (!isHeaderStyle) {
            b?.confirmTvTitle?.visibility = if (isHeaderStyle) View.VISIBLE else View.GONE
            // 首页样式：标题 18sp
            if (isHeaderStyle) {
                if (titleTextSize == -1f) b?.confirmTvTitle?.textSize = 18f

            }
            // 内容文本样式
            b?.confirmTvContent?.let { tv ->
                if (isHeaderStyle) {
                    if (contentTextSize == -1f) tv.textSize = 14f
                    tv.setTypeface(tv.typeface, Typeface.NORMAL)
                    if (contentTextColor == -1) tv.setTextColor(context.getColor(R.color.color_666666))
                } else {
                    // 详情页模式：内容 18sp 加粗，主题色
                    if (contentTextSize == -1f) tv.textSize = 18f
                    tv.setTypeface(tv.typeface, Typeface.BOLD)
                    if (contentTextColor == -1) tv.setTextColor(context.getColor(R.color.colorPrimary))
                }
            }

        }


        //  应用关闭按钮配置
        if (showCancelButton) {
            b?.confirmIvClose?.visibility = if (showCancelButton) View.VISIBLE else View.GONE
        }


        // 应用标题文本
        if (titleText.isNotEmpty()) b?.confirmTvTitle?.text = titleText
        // 应用标题字号
        if (titleTextSize != -1f && titleTextSize != -1f) b?.confirmTvTitle?.textSize = titleTextSize
        // 3. 应用标题颜色
        if (titleTextColor != -1 && titleTextColor != -1 ) b?.confirmTvTitle?.setTextColor(titleTextColor)


        // 应用标题顶部边距
        // 如果设置了顶部边距 (不等于默认值 -1)，则动态设置 MarginTop
        if (titleTopMargin != -1 && titleTopMargin >= 0) {
            // The margin is written only when the existing layout params are MarginLayoutParams;
            // reassigning them to the view makes the new top margin take effect.
            b?.confirmTvTitle?.let { tv ->
                val params = tv.layoutParams as? ViewGroup.MarginLayoutParams
                params?.let {
                    it.topMargin = titleTopMargin
                    tv.layoutParams = it
                }

            }

        }



        // --- 应用标题边距 ---
        val hMargin = titleHorizontalMargin
        // Title style is read here because it is applied both inside the margin branch and again
        // on its own below.
        val style = titleStyle
        val vMargin = titleVerticalMargin
        // 只要有一项需要设置，就调用
        if (hMargin != -1f || vMargin != -1f) {
            // Entered when either margin is configured, so the other value may still be the -1
            // sentinel when it reaches setMargins.
            b?.confirmTvTitle?.let { tv ->
                TextViewUtils.setMargins(tv, hMargin, vMargin)
                // 应用标题样式
                if (style != -1) {
                    TextViewUtils.setTextStyle(tv, style)
                }
            }
        }
        if (style != -1) {
            b?.confirmTvTitle?.let { tv ->
                TextViewUtils.setTextStyle(tv, style)
            }
        }
        // --- 应用标题对齐 ---
        // 即使边距是 -1，只要设置了对齐方式，也要生效
        if (titleGravity != -1) {
            // Gravity is independent of the margin check, so a configured alignment is applied
            // even when both margins are -1.
            b?.confirmTvTitle?.let { tv ->
                TextViewUtils.setGravity(tv, titleGravity)
            }
        }

        // 应用内容文本
        if (contentText.isNotEmpty()) b?.confirmTvContent?.text = contentText
        // Explicit size and colour are applied after the mode defaults, so a configured value
        // overrides the defaults set earlier in onCreate.
        if (contentTextSize != -1f && contentTextSize != -1f) b?.confirmTvContent?.textSize =
            contentTextSize
        if (contentTextColor != -1 && contentTextColor != -1) b?.confirmTvContent?.setTextColor(
            contentTextColor
        )

        // --- 应用内容边距 ---
        val cHMargin = contentHorizontalMargin
        val cStyle = contentStyle
        val cVMargin = contentVerticalMargin

        // 设置了边距时处理边距，并应用样式
        if (cHMargin != -1f || cVMargin != -1f) {
            b?.confirmTvContent?.let { tv ->
                TextViewUtils.setMargins(tv, cHMargin, cVMargin)
                // 应用内容样式
                if (cStyle != -1) {
                    TextViewUtils.setTextStyle(tv, cStyle)
                }
            }
        }
        if (cStyle != -1) {
            b?.confirmTvContent?.let { tv ->
                TextViewUtils.setTextStyle(tv, cStyle)
            }
        }

        // --- 应用内容对齐 ---
        if (contentGravity != -1) {
            b?.confirmTvContent?.let { tv ->
                TextViewUtils.setGravity(tv, contentGravity)
            }
        }

        // 应用确认按钮文本
        if (confirmText.isNotEmpty()) {
            // tvLeft is the confirm button, matching the click handler that invokes
            // onConfirmCallback.
            b?.confirmTvLeft?.text = confirmText
        }

        // 应用确认按钮字体大小
        if (confirmTextSize != -1f && confirmTextSize != -1f) {
            b?.confirmTvLeft?.textSize = confirmTextSize
        }

        // 应用确认按钮文字颜色
        if (confirmTextColor != -1 && confirmTextColor != -1) {
            b?.confirmTvLeft?.setTextColor(confirmTextColor)
        }

        // 应用确认按钮背景颜色
        if (confirmBgColor != -1 && confirmBgColor != -1) {
            b?.confirmTvLeft?.getHelper()?.setBackgroundColorNormal(confirmBgColor)
        }

        // 应用确认按钮背景图
        if (confirmBgDrawableRes != -1 && confirmBgDrawableRes != -1) {
            // 替换“正常状态”的背景
            try {
                // context.getDrawable throws when the resource id does not exist, which is what
                // routes control into the catch branch.
                b?.confirmTvLeft?.getHelper()?.setBackgroundDrawableNormal(
                    context.getDrawable(
                        confirmBgDrawableRes
                    )
                )
            } catch (e: Exception) {
                // 降级处理：若图片不存在，使用背景色
                if (confirmBgColor != -1) {
                    // In that fallback the normal background becomes the plain colour, but only
                    // when a background colour is also configured; otherwise the existing
                    // background stays.
                    b?.confirmTvLeft?.getHelper()?.setBackgroundColorNormal(confirmBgColor)
                }
            }
        }


        // 应用取消按钮文本
        if (cancelText.isNotEmpty()) {
            b?.confirmTvRight?.text = cancelText
        }

        // 应用取消按钮字体大小
        if (cancelTextSize != -1f && cancelTextSize != -1f) {
            b?.confirmTvRight?.textSize = cancelTextSize
        }

        // 应用取消按钮文字颜色
        if (cancelTextColor != -1 && cancelTextColor != -1) {
            b?.confirmTvRight?.setTextColor(cancelTextColor)
        }

        // 应用取消按钮背景颜色
        if (cancelBgColor != -1 && cancelBgColor != -1) {
            b?.confirmTvRight?.getHelper()?.setBackgroundColorNormal(cancelBgColor)
        }

        // 应用取消按钮背景图
        if (cancelBgDrawableRes != -1 && cancelBgDrawableRes != -1) {
            // 替换“正常状态”的背景
            try {
                // Mirrors the confirm-button drawable handling for tvRight, the cancel button.
                b?.confirmTvRight?.getHelper()?.setBackgroundDrawableNormal(
                    context.getDrawable(
                        cancelBgDrawableRes
                    )
                )
            } catch (e: Exception) {
                // 降级处理：使用背景色
                if (cancelBgColor != -1) {
                    b?.confirmTvRight?.getHelper()?.setBackgroundColorNormal(cancelBgColor)
                }
            }
        }

        // 应用根布局（整个弹窗）背景样式
        if (rootBgColor != -1 && rootBgColor != -1) {
            // Root colour and corner radius are checked separately, so either can be set without
            // the other.
            b?.rootView?.getHelper()?.setBackgroundColorNormal(rootBgColor)
        }
        if (rootCornerRadius != -1f && rootCornerRadius != -1f) {
            b?.rootView?.getHelper()?.setCornerRadius(rootCornerRadius)
        }

        // 最后应用图标
        if (iconRes != -1 && iconRes != -1) {
            // The icon is applied last, after every text and background setting.
            try {
                b?.confirmIvTopBg?.setImageResource(iconRes)
            } catch (e: Exception) {
                // When setting the image resource throws, the top image is hidden instead of
                // leaving its previous content visible.
                b?.confirmIvTopBg?.visibility = View.GONE
            }
        }
    }


}
