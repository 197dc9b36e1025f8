/*
 * Shows a centered notice with two buttons: the left one calls giveUp and the right one calls love
 * on the optional listener, then each dismisses the dialog. The listener can be set any time
 * before a click, and while it is null the buttons only dismiss.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.DialogDeleteNoticeBinding
import ext.setOnMultiClickListener

class DeleteNoticeDialog(context: Context) : CenterPopupView(context) {

    private var viewBinding: DialogDeleteNoticeBinding? = null

    var listener: DeleteNoticeListener? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_delete_notice

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        viewBinding = DialogDeleteNoticeBinding.bind(popupImplView)
        viewBinding?.leftButton?.setOnMultiClickListener {
            listener?.giveUp()
            dismiss()
        }
        viewBinding?.rightButton?.setOnMultiClickListener {
            listener?.love()
            dismiss()
        }
    }


}
