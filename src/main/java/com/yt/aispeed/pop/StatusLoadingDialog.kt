/*
 * Shows a centered loading popup with a title, an optional description, a blurred and rounded
 * placeholder background and an animation that runs only while the popup is shown. The binding is
 * made in onCreate, the animation starts in beforeShow, pauses on dismiss, and is stopped and
 * cleared in onDestroy, which also drops the binding. Because the binding is nullable, these calls
 * do nothing before onCreate or after onDestroy.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.lxj.xpopup.core.CenterPopupView
import com.qmdeve.blurview.transform.glide.BlurTransformation
import com.yt.aispeed.R
import app.databinding.DialogStatusLoadingBinding

class StatusLoadingDialog @JvmOverloads constructor(
    context: Context,
    private var title: CharSequence = "",
    private var description: CharSequence = "",
    private val placeholderRes: Int = R.drawable.img_status_loading_refund,
    private val blurRadius: Float = 75f
) : CenterPopupView(context) {

    private var binding: DialogStatusLoadingBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_status_loading

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        binding = DialogStatusLoadingBinding.bind(popupImplView)
        bindTexts()
        binding?.let { ui ->
            Glide.with(ui.statusLoadingBgIv)
                .load(placeholderRes)
                .transform(CenterCrop(), BlurTransformation(blurRadius), RoundedCorners(SizeUtils.dp2px(14f)))
                .into(ui.statusLoadingBgIv)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        binding?.statusLoadingSvga?.startAnimation()
    }

    override fun onDismiss() {
        super.onDismiss()
        binding?.statusLoadingSvga?.pauseAnimation()
    }

    override fun onDestroy() {
        // pauseAnimation, then stopAnimation(true), then clear, all before the binding is set to
        // null.
        binding?.statusLoadingSvga?.apply {
            pauseAnimation()
            stopAnimation(true)
            clear()
        }
        binding = null
        super.onDestroy()
    }

    private fun bindTexts() {
        binding?.apply {
            statusLoadingTitleTv.text = title
            statusLoadingDescTv.text = description
            // A description that is empty or only whitespace hides the text view.
            statusLoadingDescTv.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
