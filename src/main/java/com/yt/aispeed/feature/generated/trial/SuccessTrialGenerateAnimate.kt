/*
 * Waits for the given delay, then either hands the record straight to handleTrialRecord or, when
 * generation succeeded, first redraws the generating-state view in its success-trial look. In the
 * success case handleTrialRecord is called only from the fade's end action, so the record is
 * processed after the 800 ms fade-in.
 */
package com.yt.aispeed.feature.generated.trial

import android.view.View
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.widget.VideoGenerateStateView
import kotlinx.coroutines.delay

/** Animates the success-trial generation completion UI. */
suspend fun TrialDetailsActivity.playSuccessTrialGenerateAnimate(delayMs: Long, createTrialRecord: CreateTrialRecordEntity) {
    // delay suspends, so cancelling the coroutine during the wait skips both branches and
    // handleTrialRecord is never called.
    delay(delayMs)
    if (createTrialRecord.generatedSuccess) {
        val onEnd = {
            handleTrialRecord(createTrialRecord)
        }
        val stateView = mBinding.generatingState
        // Running animations are stopped and the views are reset before the success layout is
        // applied, so the visibility and text set below start from a reset view.
        stateView.stopAnimations()
        stateView.resetViews()
        val binding = stateView.viewBinding
        val descView = binding.generateStateTvDesc
        val titleView = binding.generateStateTvTitle
        val stateIcon = binding.generateStateIvState
        val maskView = binding.generateStateIvMask
        val contentView = binding.generateStateContent
        contentView.visibility = View.VISIBLE
        binding.generateStateGroupProgress.visibility = View.GONE
        binding.generateStateTvProgress.visibility = View.GONE
        maskView.setImageResource(R.drawable.trial_img_mask_normal)
        maskView.visibility = View.VISIBLE
        binding.generateStateIvCover.visibility = View.GONE
        // mCurrentState is set before refreshState is called, so the refresh sees
        // SUCCESS_TRIAL_GENERATE.
        stateView.mCurrentState = VideoGenerateStateView.State.SUCCESS_TRIAL_GENERATE
        stateIcon.visibility = View.VISIBLE
        stateIcon.setImageResource(R.drawable.generate_state_ic_success_trial)
        binding.generateStateIvLoading.visibility = View.GONE
        titleView.visibility = View.VISIBLE
        titleView.text = stateView.resources.getString(R.string.generate_state_video_generating_title_success)
        binding.generateStateTvSubtitle.visibility = View.GONE
        descView.visibility = View.GONE
        descView.text = ""
        stateView.refreshState()
        // Fade the content in, then continue with the record
        contentView.alpha = 0f
        // The end action runs only when the fade finishes normally, not when it is cancelled, so
        // cancelling contentView's animation also skips handleTrialRecord.
        contentView.animate().alpha(1f).setDuration(800L).withEndAction { onEnd() }.start()
    } else {
        handleTrialRecord(createTrialRecord)
    }
}
