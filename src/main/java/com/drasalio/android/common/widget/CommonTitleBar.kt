/*
 * A reusable title bar that inflates a fixed layout into this RelativeLayout and exposes its parts
 * through a view binding: a left image and text, a centered title with an optional image, a right
 * image and text, a divider and a dropdown arrow. Layout attributes are all read into locals and
 * the TypedArray is recycled. The values are then pushed through the same public setters that code
 * calls, so setup and later updates follow the same rules. Each click slot wraps its listener, and
 * a companion helper rotates the dropdown arrow while tracking expanded state on the instance.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import res.Styleable
import ui.binding.TitleBarBinding

/**
 * 通用的标题栏
 */
class CommonTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Public so callers can reach child views directly; it is bound right after inflation, before
     * any setter runs.
     */
    val binding: TitleBarBinding
    /**
     * The last state passed to animateDropdownArrow; it starts false, so a first call with false
     * returns without animating.
     */
    private var dropdownExpanded = false
    private var dropdownClickListener: OnTitleDropdownClickListener? = null

    interface OnTitleDropdownClickListener {
        fun onTitleDropdownClick(anchorView: View)
    }

    init {
        // Passing this as root attaches the inflated children to the bar itself, which is why the
        // binding is made on this.
        LayoutInflater.from(context).inflate(R.layout.common_layout_title_bar, this)
        binding = TitleBarBinding.bind(this)
        // Without attrs every setter below is skipped, and each child keeps what the inflated
        // layout gave it.
        if (attrs != null) {
            val a = getContext().obtainStyledAttributes(attrs, Styleable.CommonTitleBar, 0, 0)
            val leftImageViewBackground = a.getDrawable(1)
            val leftTextViewBackground = a.getDrawable(1)
            val leftImageSrc = a.getDrawable(2)
            // The left image is the only part shown by default; the left text, right image, right
            // text and divider default to hidden.
            val isShowLeftImageView = a.getBoolean(12, true)
            val leftTextViewText = a.getString(3)
            val isShowLeftTextView = a.getBoolean(13, false)
            val leftTextViewTextColor =
                a.getColorStateList(4)
            val leftTextViewTextSize =
                a.getDimension(5, SizeUtils.dp2px(14f).toFloat())
            val centerImageSrc = a.getDrawable(0)
            val titleText = a.getString(16)
            val titleTextColor = a.getColorStateList(17)
            val titleTextSize = a.getDimension(18, SizeUtils.dp2px(18f).toFloat())
            val rightImageViewBackground = a.getDrawable(6)
            val rightTextViewBackground = a.getDrawable(6)
            val isShowRightImageView = a.getBoolean(14, false)
            val rightImageSrc = a.getDrawable(7)
            val isShowRightTextView = a.getBoolean(15, false)
            val rightTextViewTextColor = a.getColorStateList(9)
            val rightTextViewTextSize = a.getDimension(10, SizeUtils.dp2px(14f).toFloat())
            // A missing right text becomes an empty string, which setRightTextViewText ignores, so
            // the layout's own text stays.
            val rightTextViewText = a.getString(8) ?: ""
            val isShowDivider = a.getBoolean(11, false)
            a.recycle()
            setShowLeftImageView(isShowLeftImageView)
            setLeftImageBackground(leftImageViewBackground)
            setLeftImageDrawable(leftImageSrc)
            setShowLeftTextView(isShowLeftTextView)
            // The left text gets its own instance of the left image background attribute, and the
            // right text below likewise gets its own instance of the right image background.
            setLeftTextBackground(leftTextViewBackground)
            setLeftTextViewText(leftTextViewText)
            setLeftTextViewTextColor(leftTextViewTextColor)
            // getDimension already returns pixels, so sizes go in as px, unlike the sp used by the
            // public Float setters.
            binding.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextViewTextSize)
            setCenterImageDrawable(centerImageSrc)
            setTitleText(titleText)
            setTitleTextColor(titleTextColor)
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            setShowRightImageView(isShowRightImageView)
            setRightImageBackground(rightImageViewBackground)
            setRightImageDrawable(rightImageSrc)
            setShowRightTextView(isShowRightTextView)
            setRightTextBackground(rightTextViewBackground)
            setRightTextViewText(rightTextViewText)
            setRightTextViewTextColor(rightTextViewTextColor)
            binding.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextViewTextSize)
            binding.divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
        }
    }

    // 左边默认的字体点击监听器
    fun setLeftTextViewOnClickListener(l: OnClickListener?) {
        // Each slot wraps its listener with a fixed number: 2 for the left text, 0 for the right
        // text, 3 for the left image and 1 for the right image.
        binding.leftText.setOnClickListener(TitleClickListener(2, l))
    }

    fun setLeftTextViewTextSize(size: Float) {
        // The single-argument setTextSize takes sp, not the px used for attribute sizes in init.
        binding.leftText.setTextSize(size)
    }

    fun setLeftTextViewText(text: CharSequence?) {
        // Null or empty text is ignored, so this overload cannot clear the label; the resource
        // overload always replaces it.
        if (!TextUtils.isEmpty(text)) {
            binding.leftText.text = text
        }
    }

    fun setLeftTextViewTextColor(@ColorInt color: Int) {
        binding.leftText.setTextColor(color)
    }

    fun setLeftTextViewTextColor(csl: ColorStateList?) {
        // A null list keeps the current color, which init relies on when the color attribute is
        // absent.
        if (csl != null) {
            binding.leftText.setTextColor(csl)
        }
    }

    fun setLeftTextViewText(@StringRes resId: Int) {
        binding.leftText.setText(resId)
    }

    fun setLeftTextBackground(background: Drawable?) {
        // Null removes the background.
        binding.leftText.background = background
    }

    fun setLeftTextBackgroundResource(@DrawableRes resId: Int) {
        binding.leftText.setBackgroundResource(resId)
    }

    fun setLeftTextBackgroundColor(@ColorInt color: Int) {
        binding.leftText.setBackgroundColor(color)
    }

    fun setShowLeftTextView(showLeftTextView: Boolean) {
        // GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
        binding.leftText.visibility = if (showLeftTextView) VISIBLE else GONE
    }

    // 右边默认的字体点击监听器
    fun setRightTextViewOnClickListener(l: OnClickListener?) {
        binding.rightText.setOnClickListener(TitleClickListener(0, l))
    }

    fun setRightTextViewTextSize(size: Float) {
        binding.rightText.setTextSize(size)
    }

    fun setRightTextViewText(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            binding.rightText.text = text
        }
    }

    fun setRightTextViewTextColor(@ColorInt color: Int) {
        binding.rightText.setTextColor(color)
    }

    fun setRightTextViewTextColor(csl: ColorStateList?) {
        if (csl != null) {
            binding.rightText.setTextColor(csl)
        }
    }

    fun setRightTextViewText(@StringRes resId: Int) {
        binding.rightText.setText(resId)
    }

    fun setRightTextBackground(background: Drawable?) {
        binding.rightText.background = background
    }

    fun setRightTextBackgroundResource(@DrawableRes resId: Int) {
        binding.rightText.setBackgroundResource(resId)
    }

    fun setRightTextBackgroundColor(@ColorInt color: Int) {
        binding.rightText.setBackgroundColor(color)
    }

    fun setShowRightTextView(showRightTextView: Boolean) {
        binding.rightText.visibility = if (showRightTextView) VISIBLE else GONE
    }

    /**
     * 获取右边ImageView
     */
    val rightImageView: ImageView
        get() = binding.rightImage

    // 中间的标题
    fun setTitleText(titleText: CharSequence?) {
        // Empty titles are skipped the same way, and the title already shown stays.
        if (!TextUtils.isEmpty(titleText)) {
            binding.titleText.text = titleText
        }
    }

    fun setTitleTextSize(size: Float) {
        binding.titleText.setTextSize(size)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
    }

    fun setTitleTextColor(csl: ColorStateList?) {
        if (csl != null) {
            binding.titleText.setTextColor(csl)
        }
    }

    fun setTitleText(@StringRes resId: Int) {
        binding.titleText.setText(resId)
    }

    // 标题
    val titleTextView: View
        get() = binding.titleText
    val titleContainer: View
        get() = binding.titleContainer

    // 左中右三张图片，分别处理
    fun setCenterImageBitmap(bm: Bitmap?) {
        binding.centerImage.setImageBitmap(bm)
    }

    fun setCenterImageDrawable(drawable: Drawable?) {
        // Null clears the center image; init passes null when no center image attribute is set.
        binding.centerImage.setImageDrawable(drawable)
    }

    fun setCenterImageResource(@DrawableRes resId: Int) {
        binding.centerImage.setImageResource(resId)
    }

    fun setShowLeftImageView(showLeftImageView: Boolean) {
        binding.leftImage.visibility = if (showLeftImageView) VISIBLE else GONE
    }

    fun setLeftImageBackground(background: Drawable?) {
        binding.leftImage.background = background
    }

    fun setLeftImageViewOnClickListener(l: OnClickListener?) {
        binding.leftImage.setOnClickListener(TitleClickListener(3, l))
    }

    fun setLeftImageDrawable(drawable: Drawable?) {
        binding.leftImage.setImageDrawable(drawable)
    }

    fun setLeftImageBitmap(bm: Bitmap?) {
        binding.leftImage.setImageBitmap(bm)
    }

    fun setLeftImageResource(@DrawableRes resId: Int) {
        binding.leftImage.setImageResource(resId)
    }

    fun setLeftImageBackgroundResource(@DrawableRes resId: Int) {
        binding.leftImage.setBackgroundResource(resId)
    }

    fun setLeftImageBackgroundColor(@ColorInt color: Int) {
        binding.leftImage.setBackgroundColor(color)
    }

    fun setShowRightImageView(showRightImageView: Boolean) {
        binding.rightImage.visibility = if (showRightImageView) VISIBLE else GONE
    }

    fun setRightImageBackground(background: Drawable?) {
        binding.rightImage.background = background
    }

    fun setRightImageViewOnClickListener(l: OnClickListener?) {
        binding.rightImage.setOnClickListener(TitleClickListener(1, l))
    }

    fun setRightImageDrawable(drawable: Drawable?) {
        binding.rightImage.setImageDrawable(drawable)
    }

    fun setRightImageResource(@DrawableRes resId: Int) {
        binding.rightImage.setImageResource(resId)
    }

    fun setRightImageBitmap(bm: Bitmap?) {
        binding.rightImage.setImageBitmap(bm)
    }

    fun setRightImageBackgroundResource(@DrawableRes resId: Int) {
        binding.rightImage.setBackgroundResource(resId)
    }

    fun setRightImageBackgroundColor(@ColorInt color: Int) {
        binding.rightImage.setBackgroundColor(color)
    }

    fun setOnTitleDropdownClickListener(listener: OnTitleDropdownClickListener?) {
        // Only stored here; a new call, or null, replaces the previous listener.
        dropdownClickListener = listener
    }

    // A tap on the title: hands the title container to the dropdown listener as its anchor.
    fun dropdown() {
        dropdownClickListener?.onTitleDropdownClick(binding.titleContainer)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // 展开时下拉箭头旋转 180°，收起时转回
        @JvmStatic
        fun animateDropdownArrow(titleBar: CommonTitleBar, expanded: Boolean) {
            // The companion can read and write the private dropdownExpanded because it is declared
            // inside the class.
            val binding = titleBar.binding
            // Returning when the state is unchanged keeps repeated calls from restarting the
            // animation.
            if (titleBar.dropdownExpanded == expanded) return
            titleBar.dropdownExpanded = expanded
            // Rotation is absolute: expanding animates to 180 and collapsing back to 0 over 200
            // ms, from whatever angle a running animation had reached.
            val rotation = if (expanded) 180f else 0f
            binding.dropdownArrow.animate()
                .rotation(rotation)
                .setDuration(200)
                .start()
        }
    }
}
