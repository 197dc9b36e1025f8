/*
 * Counts the 30-second recording limit in 1-second ticks, shows the elapsed time as mm:ss in the
 * fragment's tvTime, and loads the recording when time runs out if recording is still active.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.os.CountDownTimer

/**
 * 录音倒计时器
 */
class RecordCountdownTimer(
    private val fragment: ReproductionStepTwoFragment,
) : CountDownTimer(30000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is the 30 s total minus the remaining time, e.g. 21,500 ms left gives 8,500
        // ms, which is 8 s and shows "00:08".
        val totalSeconds = (30L * 1000 - millisUntilFinished) / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        fragment.bindings.tvTime?.text = String.format("%02d:%02d", minutes, seconds)
    }

    override fun onFinish() {
        // The check matters because the commit click may already have loaded the recording.
        if (fragment.isRecording) {
            fragment.loadRecording()
        }
    }
}
