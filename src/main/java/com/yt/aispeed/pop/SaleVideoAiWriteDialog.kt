/*
 * The "AI write" bottom popup of the sale video screen. It shows the AI-written prompt area of
 * dialog_sale_video_ai_write; the close button dismisses it, and the use button hands the shown
 * prompt (when not blank) to onPromptConfirmed and dismisses.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.DialogSaleVideoAiWriteBinding

class SaleVideoAiWriteDialog(context: Context) : BottomPopupView(context) {

    /** Receives the chosen prompt and the story style name (none here). */
    var onPromptConfirmed: ((String, String?) -> Unit)? = null

    var binding: DialogSaleVideoAiWriteBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_sale_video_ai_write

    override fun onCreate() {
        super.onCreate()
        val b = DialogSaleVideoAiWriteBinding.bind(popupImplView)
        binding = b
        b.saleVideoAiWriteCloseIv.setOnClickListener { dismiss() }
        b.saleVideoAiWriteUseBtn.setOnClickListener {
            val prompt = b.saleVideoAiWritePromptContentTv.text?.toString().orEmpty()
            if (prompt.isNotBlank()) onPromptConfirmed?.invoke(prompt, null)
            dismiss()
        }
    }
}
