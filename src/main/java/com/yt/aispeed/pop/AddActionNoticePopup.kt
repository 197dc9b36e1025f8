/*
 * Shows a bottom popup that explains how to add an own action video: a looping example video from
 * a raw resource above the layout's title and tips. The save button dismisses the popup and then
 * runs confirm (through AddActionNoticePopupAction); the close icon only
 * dismisses. The example video is paused when the popup goes away.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.PopupAddActionNoticeBinding

class AddActionNoticePopup(
    context: Context,
    private val videoRawId: Int,
    val confirm: () -> Any?,
) : BottomPopupView(context) {

    private var mViewBinding: PopupAddActionNoticeBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_add_action_notice

    override fun onCreate() {
        super.onCreate()
        val binding = PopupAddActionNoticeBinding.bind(popupImplView)
        mViewBinding = binding
        binding.videoView.setVideoResource(videoRawId)
        binding.videoView.setLooping(true)
        binding.videoView.start()
        val saveAction = AddActionNoticePopupAction(this, 0)
        binding.save.setOnClickListener { saveAction(it) }
        val closeAction = AddActionNoticePopupAction(this, 1)
        binding.ivClose.setOnClickListener { closeAction(it) }
    }

    override fun onDismiss() {
        super.onDismiss()
        mViewBinding?.videoView?.pause(true)
    }
}
