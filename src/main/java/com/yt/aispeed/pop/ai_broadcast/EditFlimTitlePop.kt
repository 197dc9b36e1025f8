/*
 * A bottom sheet for renaming one dub recording of the dub history: it shows an empty name field
 * with a clear button; confirm hands the trimmed, non-blank name to confirm and closes the sheet,
 * while cancel and close only close it.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.content.Context
import android.view.View
import androidx.core.widget.addTextChangedListener
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.EditNamePopupBinding

class EditFlimTitlePop(
    context: Context,
    val confirm: (String) -> Unit
) : BottomPopupView(context) {

    private lateinit var binding: EditNamePopupBinding

    override fun getImplLayoutId(): Int = R.layout.edit_name_popup

    override fun onCreate() {
        super.onCreate()
        binding = EditNamePopupBinding.bind(popupImplView)
        binding.tvTitle.text = "修改配音名称"
        binding.etContent.setText("")
        binding.imageClear.visibility = View.GONE
        binding.etContent.addTextChangedListener { text ->
            binding.imageClear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.imageClear.setOnClickListener { binding.etContent.setText("") }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            val title = binding.etContent.text?.toString()?.trim().orEmpty()
            if (title.isNotEmpty()) {
                dismiss()
                confirm(title)
            }
        }
    }
}
