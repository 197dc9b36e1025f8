/*
 * A centered dialog that asks whether a download keeps the AI mark (dialog_ai_watermark_confirm).
 * Its two buttons go through WatermarkConfirmClickListener, which guards repeat taps and dismisses
 * the dialog. AIMarkChoice names the two answers that the download code branches on.
 */
package com.yt.aispeed.pop

import android.content.Context
import app.databinding.DialogAiWatermarkConfirmBinding
import app.ui2.LoginGuard
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R

class AIWatermarkConfirmDialog(context: Context) : CenterPopupView(context) {

    /**
     * 下载时是否保留 AI 标识
     */
    enum class AIMarkChoice {
        WITH_AI_MARK,
        WITHOUT_AI_MARK
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_watermark_confirm

    override fun onCreate() {
        super.onCreate()
        val binding = DialogAiWatermarkConfirmBinding.bind(popupImplView)
        binding.btnWith.setOnClickListener(WatermarkConfirmClickListener(binding.btnWith, emptyArray<LoginGuard>(), this, 0))
        binding.btnWithout.setOnClickListener(WatermarkConfirmClickListener(binding.btnWithout, emptyArray<LoginGuard>(), this, 1))
    }
}
