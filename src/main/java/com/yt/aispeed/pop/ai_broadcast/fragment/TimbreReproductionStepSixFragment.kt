/*
 * Shows the user's saved timbres in step six of the reproduction popup. initView builds the
 * adapter and attaches three click handlers: select checkbox, play area and delete icon. The
 * commit button returns the popup to page 0. Every onResume calls getBroadcastTimbreList, which
 * shows loading and clears the playing flags. onPause pauses the AudioPlayer and onDestroyView
 * destroys it.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.utils.AudioPlayer
import app.databinding.TimbreReproductionStepSixBinding
import kotlinx.coroutines.launch
import app.ui2.setDebouncedClickListener
import app.voicelist.MyToneAdapter

open class TimbreReproductionStepSixFragment(val popup: SoundReproductionNoticePopup) :
    LoadingFragment<TimbreReproductionStepSixBinding, HiltEntryViewModel>() {

    /**
     * Assigned only in initView. Reading it earlier throws, which is why resetPlayingState checks
     * isInitialized first.
     */
    lateinit var adapter: MyToneAdapter
    private val viewModel by viewModels<HiltEntryViewModel>()
    /**
     * Created on first use. It is paused in onPause and destroyed in onDestroyView.
     */
    val audioPlayer by lazy { PopupSupplier(this, 1).invoke() as AudioPlayer }

    var isViewInitialized = false

    override fun TimbreReproductionStepSixBinding.initView() {
        AnalyticsReporter.reportEvent("speed_koubo_myTimbre_view")

        adapter = MyToneAdapter().apply {
            // The select listener gets the adapter itself (kind 0) and the delete listener gets
            // the fragment (kind 1), matching the casts in ItemActionListener.
            addOnItemChildClickListener(R.id.cb_select, ItemActionListener(this, 0))
            addOnItemChildClickListener(
                R.id.re_right,
                TimbreItemClickListener(this@TimbreReproductionStepSixFragment, this, 1)
            )
            addOnItemChildClickListener(
                R.id.img_del,
                ItemActionListener(this@TimbreReproductionStepSixFragment, 1)
            )
        }

        binding.list.run {
            // The qualified this is needed because a bare adapter inside run refers to the list's
            // own adapter property.
            adapter = this@TimbreReproductionStepSixFragment.adapter
        }

        commitTv.setDebouncedClickListener {
            // Moves the popup back to its first page.
            popup.selectPage(0)
        }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    fun getBroadcastTimbreList() {
        showLoading(null)
        // Launched on the fragment lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycle.coroutineScope.launch {
            resetPlayingState()
            loadTimbreList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume also clears any playing flag left over from before the pause.
        getBroadcastTimbreList()
    }

    override fun onDestroyView() {
        audioPlayer.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the fragment leaves the foreground.
        audioPlayer.pauseByUser()
    }

    fun resetPlayingState() {
        if (::adapter.isInitialized) {
            // 重置所有item的播放状态为false
            adapter.items.forEach { it.isPlaying = false }
            // 通知UI更新
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }
}
