/*
 * Shows the notice page that opens timbre reproduction and records a view event; its confirm
 * button uses TimbreReproductionNoticeAction mode 0 to move the popup on to its recording page.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.viewModels
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import app.databinding.TimbreReproductionStepOneBinding
import app.ui2.setGuardedClickListener as onClick

class TimbreReproductionStepOneFragment(
    val popup: SoundReproductionNoticePopup,
) : LoadingFragment<TimbreReproductionStepOneBinding, HiltEntryViewModel>() {
    private val viewModel: HiltEntryViewModel by viewModels()

    override fun TimbreReproductionStepOneBinding.initView() {
        tvConfirm.onClick(TimbreReproductionNoticeAction(this@TimbreReproductionStepOneFragment, 0))
        AnalyticsReporter.reportEvent("speed_koubo_soundCopyTip_view")

    }

    /**
     * No observers or initial requests; the page is driven only by its confirm click.
     */
    override fun initObserve() {
    }

    override fun initRequestData() {
    }


}
