/*
 * Center popup asking for photo permission, built from the given Context. onCreate binds the
 * inflated layout and gives each button a debounced PermissionDismissAction on this popup: the
 * close button gets index 0, the cancel button 1 and the confirm button 2, so 0 and 1 are swapped
 * compared with the audio popup.
 */
package com.yt.aispeed.pop.permission.photo

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.PermissionPopupBinding
import app.popup.PermissionDismissAction
import app.ui2.ViewUtils

class RequestPhotoPerMissionPopup(context: Context) : CenterPopupView(context) {
    private lateinit var mViewBinding: PermissionPopupBinding

    override fun getImplLayoutId(): Int {
        return R.layout.request_photo_premisson_popup
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding = PermissionPopupBinding.bind(popupImplView)
        ViewUtils.setDebouncedClickListener(mViewBinding.ivClose, PermissionDismissAction(this, 0))
        ViewUtils.setDebouncedClickListener(mViewBinding.tvCancel, PermissionDismissAction(this, 1))
        ViewUtils.setDebouncedClickListener(mViewBinding.tvConfirm, PermissionDismissAction(this, 2))
    }
}
