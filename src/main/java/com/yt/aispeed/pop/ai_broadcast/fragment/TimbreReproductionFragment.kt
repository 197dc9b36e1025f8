/*
 * Fragment where the user picks a sound type: its three clickable views each get a debounced
 * SoundTypeClickListener with kinds 0, 1 and 2, which drives the popup passed to the constructor.
 * The data-loading and observer hooks are empty and final.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.viewModels
import app.databinding.TimbreReproductionBinding
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import app.ui2.setDebouncedClickListener
open class TimbreReproductionFragment(val popup: SoundReproductionNoticePopup) : LoadingFragment<TimbreReproductionBinding, HiltEntryViewModel>() {
    private val viewModel by viewModels<HiltEntryViewModel>()
    /**
     * Stays -1 until a kind 0 click sets 1 or a history click sets 6.
     */
    var soundType = -1
    final override fun initObserve() {
    }

    final override fun initRequestData() {
    }

    final override fun TimbreReproductionBinding.initView() {

        firstContainer.setDebouncedClickListener(SoundTypeClickListener(this@TimbreReproductionFragment, 0))
        secondContainer.setDebouncedClickListener(SoundTypeClickListener(this@TimbreReproductionFragment, 1))
        historyText.setDebouncedClickListener(SoundTypeClickListener(this@TimbreReproductionFragment, 2))
    }
}
