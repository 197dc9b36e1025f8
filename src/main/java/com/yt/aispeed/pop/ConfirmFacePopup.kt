/*
 * Shows a bottom sheet with a close image and a save button. Both dismiss it, and only the save
 * button then runs the confirm callback. The binding is lateinit and is set in onCreate, before
 * either listener can fire.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.PopupConfirmFaceBinding
import app.ui2.setDebouncedClickListener

class ConfirmFacePopup(
    context: Context,
    val confirm: (() -> Unit),
) : BottomPopupView(context) {

    private lateinit var mViewBinding: PopupConfirmFaceBinding

    override fun getImplLayoutId(): Int = R.layout.popup_confirm_face

    override fun onCreate() {
        super.onCreate()
        mViewBinding = PopupConfirmFaceBinding.bind(popupImplView)
        mViewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        mViewBinding.save.setDebouncedClickListener {
            dismiss()
            confirm()
        }
    }

}
