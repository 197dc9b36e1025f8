/*
 * Center popup asking for audio permission, built from the given Context. Once the layout is
 * inflated, onCreate binds it and gives each button its own debounced PermissionDismissAction on
 * this popup: the cancel button gets index 0, the close icon 1 and the confirm button 2.
 */
package com.yt.aispeed.pop.permission.audio

import android.content.Context
import app.popup.PermissionDismissAction
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.RequestAudioPermissionPopupBinding
import app.ui2.ViewUtils

class RequestAudioPerMissionPopup(context: Context) : CenterPopupView(context) {
    private lateinit var binding: RequestAudioPermissionPopupBinding
    val confirm: (() -> Unit)?
        get() = null

    override fun getImplLayoutId(): Int {
        return R.layout.request_audio_premisson_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding = RequestAudioPermissionPopupBinding.bind(popupImplView)
        ViewUtils.setDebouncedClickListener(binding.cancelButton, PermissionDismissAction(this, 0))
        ViewUtils.setDebouncedClickListener(binding.closeIcon, PermissionDismissAction(this, 1))
        ViewUtils.setDebouncedClickListener(binding.confirmButton, PermissionDismissAction(this, 2))
    }
}
