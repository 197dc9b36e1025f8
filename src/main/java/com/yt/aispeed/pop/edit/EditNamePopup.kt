/*
 * A bottom sheet for editing one line of text. onCreate binds the views, fills in the title and
 * content, and wires the buttons. beforeShow resets the field to content each time the sheet is
 * shown. Cancel and close both run the cancel callback and then dismiss. Confirm passes the
 * current text to conform and then dismisses.
 */
package com.yt.aispeed.pop.edit

import android.content.Context
import android.view.View
import androidx.core.widget.addTextChangedListener
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.feature.mine.AccountDialogCallback
import app.databinding.EditNamePopupBinding
import app.ui2.setDebouncedClickListener

class EditNamePopup(
    context: Context,
    var title: String,
    var content: String,
    val cancel: () -> Unit,
    val conform: (String) -> Unit
) : BottomPopupView(context) {

    private lateinit var binding: EditNamePopupBinding
    private var mineHelper: AccountDialogCallback? = null

    override fun beforeShow() {
        super.beforeShow()
        // The field is reset only when its text differs from content, so text left over from an
        // earlier showing is replaced.
        if (content != binding.etContent.text?.toString()) {
            binding.etContent.setText(content)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.edit_name_popup

    override fun onCreate() {
        super.onCreate()

        binding = EditNamePopupBinding.bind(popupImplView)

        // 设置标题
        binding.tvTitle.text = title

        // 设置内容
        binding.etContent.setText(content)
        // Moves the cursor to the end of the prefilled text.
        binding.etContent.setSelection(content.length)

        // 监听内容变化
        binding.etContent.addTextChangedListener { text ->
            binding.imageClear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.etContent.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }

        binding.tvCancel.setDebouncedClickListener {
            cancel.invoke()
            dismiss()
        }

        binding.ivClose.setDebouncedClickListener {
            cancel.invoke()
            dismiss()
        }

        binding.tvConfirm.setDebouncedClickListener {
            conform.invoke(binding.etContent.text.toString())
            dismiss()
        }

        binding.imageClear.setDebouncedClickListener {
            binding.etContent.setText("")
        }
    }
}
