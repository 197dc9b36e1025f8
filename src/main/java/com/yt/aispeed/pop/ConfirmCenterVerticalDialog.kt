/*
 * Shows a centered dialog with a title, content text, a confirm button that can carry a badge, a
 * cancel button and an optional close button. Every look setting comes in through the constructor,
 * where -1 (NaN for the badge offsets, null for colors, an empty string for texts) means keep what
 * the layout already gives. onCreate binds the layout, wires the buttons and applies the settings
 * once, and beforeShow applies them again on every show, so updateViews must give the same result
 * each time it runs. Button backgrounds go through applyBackground, which prefers a drawable
 * resource to a color.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.common.widget.CckRTextView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.DialogCenterConfirmVerticalBinding
import app.ui2.setDebouncedClickListener
import textstyle.applyLineSpacing
import textstyle.applyMaxLines
import textstyle.applyMinLines

class ConfirmCenterVerticalDialog @JvmOverloads constructor(
    context: Context,
    private val showTitle: Boolean = true,
    private val showHeaderImage: Boolean = true,
    private val showCloseButton: Boolean = false,
    private val titleText: CharSequence = "",
    private val titleTextSize: Float = -1f,
    private val titleTextColor: Int? = null,
    private val contentText: CharSequence = "",
    private val contentTextSize: Float = -1f,
    private val contentTextColor: Int? = null,
    private val contentTopMargin: Int = -1,
    private val contentBottomMargin: Int = -1,
    private val contentGravity: Int = -1,
    private val confirmText: CharSequence = "",
    private val confirmTextSize: Float = -1f,
    private val confirmTextColor: Int? = null,
    private val confirmBackgroundColor: Int? = null,
    private val confirmBackgroundDrawable: Int = -1,
    private val badgeResId: Int = -1,
    private val badgeWidth: Int = -1,
    private val badgeHeight: Int = -1,
    private val badgeTranslationX: Float = Float.NaN,
    private val badgeTranslationY: Float = Float.NaN,
    private val cancelText: CharSequence = "",
    private val cancelTextSize: Float = -1f,
    private val cancelTextColor: Int? = null,
    private val cancelBackgroundColor: Int? = null,
    private val cancelBackgroundDrawable: Int = -1,
    private val spacerHeight: Int = -1,
    private val footerBottomMargin: Int = -1,
    private val headerImageResId: Int = -1,
    private val containerBackgroundColor: Int? = null,
    private val containerCornerRadius: Float = -1f,
    private val titleLineSpacingExtra: Float = -1f,
    private val titleLineSpacingMultiplier: Float = -1f,
    private val titleMaxLines: Int = -1,
    private val titleMinLines: Int = -1,
    private val contentLineSpacingExtra: Float = -1f,
    private val contentLineSpacingMultiplier: Float = -1f,
    private val contentMaxLines: Int = -1,
    private val contentMinLines: Int = -1,
    private val titleTopMargin: Int = -1,
) : CenterPopupView(context) {

    // Null until onCreate binds it; updateViews returns at once while it is null, so calling it
    // before the popup is created changes nothing.
    private var viewBinding: DialogCenterConfirmVerticalBinding? = null
    // Receives the dialog and the clicked view, and runs before the dialog dismisses itself;
    // onCancel is shared by the bottom button and the close button.
    var onConfirm: ((ConfirmCenterVerticalDialog, View) -> Unit)? = null
    var onCancel: ((ConfirmCenterVerticalDialog, View) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_center_confirm_vertical

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        viewBinding = DialogCenterConfirmVerticalBinding.bind(popupImplView)
        viewBinding?.topText?.setDebouncedClickListener {
            onConfirm?.invoke(this, it)
            dismiss()
        }
        viewBinding?.bottomText?.setDebouncedClickListener {
            onCancel?.invoke(this, it)
            dismiss()
        }
        viewBinding?.closeButton?.setDebouncedClickListener {
            onCancel?.invoke(this, it)
            dismiss()
        }
        // The first call after binding; beforeShow repeats it, so later shows reapply the same
        // settings.
        updateViews()
    }

    override fun beforeShow() {
        super.beforeShow()
        updateViews()
    }

    fun updateViews() {
        val binding = viewBinding ?: return
        val container = binding.root
        val headerImage = binding.headerImage
        val bottomTextView = binding.bottomText
        val topTextView = binding.topText
        val titleTextView = binding.titleText
        val contentTextView = binding.contentText

        titleTextView.visibility = if (showTitle) View.VISIBLE else View.GONE
        headerImage.visibility = if (showHeaderImage) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        // The margin is changed only when titleTopMargin is non-negative and the parent gives
        // MarginLayoutParams; assigning layoutParams back makes the view lay out again.
        if (titleTopMargin >= 0) {
            val titleLayoutParams = titleTextView.layoutParams as? ViewGroup.MarginLayoutParams
            if (titleLayoutParams != null) {
                titleLayoutParams.topMargin = titleTopMargin
                titleTextView.layoutParams = titleLayoutParams
            }
        }
        // An empty text keeps the text from the layout instead of clearing it; the same rule holds
        // for content, confirm and cancel texts.
        if (titleText.isNotEmpty()) {
            titleTextView.text = titleText
        }
        if (titleTextSize != -1f) {
            titleTextView.textSize = titleTextSize
        }
        if (titleTextColor != null) {
            titleTextView.setTextColor(titleTextColor)
        }
        titleTextView.applyLineSpacing(titleLineSpacingExtra, titleLineSpacingMultiplier)
        titleTextView.applyMaxLines(titleMaxLines)
        titleTextView.applyMinLines(titleMinLines)

        if (contentText.isNotEmpty()) {
            contentTextView.text = contentText
        }
        if (contentTextSize != -1f) {
            contentTextView.textSize = contentTextSize
        }
        if (contentTextColor != null) {
            contentTextView.setTextColor(contentTextColor)
        }
        contentTextView.applyLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier)
        contentTextView.applyMaxLines(contentMaxLines)
        contentTextView.applyMinLines(contentMinLines)
        if (contentGravity != -1) {
            contentTextView.gravity = contentGravity
        }
        // With no movement method, links in the content text don't react to taps, and the
        // transparent highlight color means no selection color shows.
        contentTextView.movementMethod = null
        contentTextView.highlightColor = Color.TRANSPARENT
        // Both content margins are written only if non-negative; for example, top 0 and bottom -1
        // removes the top margin and keeps the bottom margin from the layout.
        val contentLayoutParams = contentTextView.layoutParams as? ViewGroup.MarginLayoutParams
        if (contentLayoutParams != null) {
            if (contentTopMargin >= 0) {
                contentLayoutParams.topMargin = contentTopMargin
            }
            if (contentBottomMargin >= 0) {
                contentLayoutParams.bottomMargin = contentBottomMargin
            }
            contentTextView.layoutParams = contentLayoutParams
        }

        if (confirmText.isNotEmpty()) {
            topTextView.text = confirmText
        }
        if (confirmTextSize != -1f) {
            topTextView.textSize = confirmTextSize
        }
        if (confirmTextColor != null) {
            topTextView.setTextColor(confirmTextColor)
        }
        applyBackground(topTextView, confirmBackgroundColor, confirmBackgroundDrawable)

        val badgeView = binding.topBadge
        // The badge shows only when a resource id is given; if setImageResource throws, for
        // example on an unknown id, it is hidden again, but its size and offsets are still
        // applied.
        val hasImage = badgeResId != -1
        badgeView.visibility = if (hasImage) View.VISIBLE else View.GONE
        if (hasImage) {
            val result = runCatching {
                badgeView.setImageResource(badgeResId)
            }
            if (result.isFailure) {
                badgeView.visibility = View.GONE
            }
            val badgeLayoutParams = badgeView.layoutParams as? ViewGroup.MarginLayoutParams
            if (badgeLayoutParams != null) {
                if (badgeWidth >= 0) {
                    badgeLayoutParams.width = badgeWidth
                }
                if (badgeHeight >= 0) {
                    badgeLayoutParams.height = badgeHeight
                }
                badgeView.layoutParams = badgeLayoutParams
                // NaN is the unset value, so 0 or a negative offset still moves the badge; for
                // example, X = -8f shifts it 8 pixels left and leaves Y as it was.
                if (!badgeTranslationX.isNaN()) {
                    badgeView.translationX = badgeTranslationX
                }
                if (!badgeTranslationY.isNaN()) {
                    badgeView.translationY = badgeTranslationY
                }
            }
        }

        if (cancelText.isNotEmpty()) {
            bottomTextView.text = cancelText
        }
        if (cancelTextSize != -1f) {
            bottomTextView.textSize = cancelTextSize
        }
        if (cancelTextColor != null) {
            bottomTextView.setTextColor(cancelTextColor)
        }
        applyBackground(bottomTextView, cancelBackgroundColor, cancelBackgroundDrawable)

        val spacer = binding.spacer
        // The spacer needs only a height, so plain LayoutParams are enough and no margin cast is
        // done.
        val spacerLayoutParams = spacer.layoutParams
        if (spacerLayoutParams != null) {
            if (spacerHeight >= 0) {
                spacerLayoutParams.height = spacerHeight
            }
            spacer.layoutParams = spacerLayoutParams
        }
        val footer = binding.footer
        val footerLayoutParams = footer.layoutParams as? ViewGroup.MarginLayoutParams
        if (footerLayoutParams != null) {
            if (footerBottomMargin >= 0) {
                footerLayoutParams.bottomMargin = footerBottomMargin
            }
            footer.layoutParams = footerLayoutParams
        }

        // The container's helper may be null, and then the color and radius calls do nothing.
        if (containerBackgroundColor != null) {
            container.helper?.setBackgroundColorNormal(containerBackgroundColor)
        }
        if (containerCornerRadius != -1f) {
            container.helper?.setCornerRadius(containerCornerRadius)
        }
        // A header image that fails to load is hidden even when showHeaderImage is true; with -1
        // the layout's image stays.
        if (headerImageResId != -1) {
            val result = runCatching {
                headerImage.setImageResource(headerImageResId)
            }
            if (result.isFailure) {
                headerImage.visibility = View.GONE
            }
        }
    }

    // The drawable wins; the color is used when no drawable is set or the drawable fails to load.
    fun applyBackground(view: CckRTextView, backgroundColor: Int?, backgroundDrawable: Int) {
        if (backgroundDrawable != -1) {
            val result = runCatching {
                // getDrawable throws on an unknown id, and runCatching turns that into the color
                // fallback. For example, a bad drawable with color null leaves the layout's
                // background, and drawable -1 with a set color applies only the color.
                view.helper?.setBackgroundDrawableNormal(context.getDrawable(backgroundDrawable))
            }
            if (result.isFailure && backgroundColor != null) {
                view.helper?.setBackgroundColorNormal(backgroundColor)
            }
        } else if (backgroundColor != null) {
            view.helper?.setBackgroundColorNormal(backgroundColor)
        }
    }
}
