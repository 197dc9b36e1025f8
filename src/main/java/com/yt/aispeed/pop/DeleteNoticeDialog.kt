/*
 * Shows a centered notice with two buttons: the left one dismisses the dialog, the right one hands
 * the view and dialog to the optional listener (DeleteNoticeDialogClickListener). The listener can
 * be set any time before a click, and while it is null the right button only dismisses.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.DialogDeleteNoticeBinding
import app.ui2.setDebouncedClickListener

class DeleteNoticeDialog(context: Context) : CenterPopupView(context) {

    private var viewBinding: DialogDeleteNoticeBinding? = null

    var listener: ((View, DeleteNoticeDialog) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_delete_notice

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        viewBinding = DialogDeleteNoticeBinding.bind(popupImplView)
        viewBinding?.deleteTvLeftBtn?.setDebouncedClickListener(DeleteNoticeDialogClickListener(this, 0))
        viewBinding?.deleteTvRightBtn?.setDebouncedClickListener(DeleteNoticeDialogClickListener(this, 1))
    }


}
