/*
 * Shows a bottom popup with a title, a notice image chosen by type, and a confirm button whose
 * label is content. onCreate binds the layout and sets the texts. It then picks which image is
 * visible and wires the buttons: close only dismisses, while confirm dismisses and then runs the
 * confirm lambda.
 */
package com.yt.aispeed.pop

import android.content.Context
import androidx.core.view.isVisible
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.PopupMotionCaptureBinding
import app.ui2.setDebouncedClickListener
class MotionCaptureNoticePopup(
    context: Context,
    val title: String,
    var type: Int,
    private val content: String,
    val confirm: () -> Unit,
) : BottomPopupView(context) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    private lateinit var mViewBinding: PopupMotionCaptureBinding
    override fun getImplLayoutId(): Int {
        return R.layout.popup_motion_capture
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding = PopupMotionCaptureBinding.bind(popupImplView)
        val confirm = mViewBinding.save
        mViewBinding.tvTitle.text = title
        // Types 1 and 2 only switch one image on and leave the other as the layout set it. Type 3
        // shows image with the pet upload drawable and hides image2. Any other value, e.g. 0,
        // shows image2 and hides image.
        when(type) {
            1 -> {
                mViewBinding.image2.isVisible = true
            }
            2 -> {
                mViewBinding.image.isVisible = true
            }
            3 -> {
                mViewBinding.image.isVisible = true
                mViewBinding.image.setImageResource(R.drawable.img_pet_upload_notice)
                mViewBinding.image2.isVisible = false
            }
            else -> {
                mViewBinding.image2.isVisible = true
                mViewBinding.image.isVisible = false
            }
        }
        confirm.text = content
        mViewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        confirm.setDebouncedClickListener {
            dismiss()
            // The qualifier is needed because the local val confirm (the button) shadows the
            // confirm lambda property inside onCreate.
            this@MotionCaptureNoticePopup.confirm()
        }
    }
}
