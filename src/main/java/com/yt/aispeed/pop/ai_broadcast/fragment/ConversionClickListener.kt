/*
 * Validates the step-four text and timbre list before a conversion starts. Each failed check shows
 * a toast and returns at once, so only input that passes all three checks reaches the conversion
 * call and the click report.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.yt.aispeed.analytics.core.AnalyticsReporter
import app.util.CommonUtils
import app.databinding.FragmentTimbreReproductionStepFourBinding

internal class ConversionClickListener(
    private val target: FragmentTimbreReproductionStepFourBinding,
    private val source: TimbreReproductionStepFourFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view)
        val text = target.etContentEt.text?.trim()
        if (text.toString().isEmpty()) {
            CommonUtils.showToast("请先输入文案")
            return
        }
        // Length is counted after trimming, so 14 letters padded with spaces still fail.
        if ((source.binding as FragmentTimbreReproductionStepFourBinding).etContentEt.text?.trim()
                .toString().length < 15
        ) {
            CommonUtils.showToast("请输入不低于15字文案")
            return
        }
        if (source.timbreList!!.isEmpty()) {
            CommonUtils.showToast("没有音色")
            return
        }

        // The untrimmed text is passed on, so surrounding whitespace reaches the conversion.
        source.lifecycleScope.launch { source.audioConversionByServer() }
        AnalyticsReporter.reportEvent("speed_koubo_copyEnd_click")
    }

}
