/*
 * Copies a SeekBar's progress into the popup's speed field when mode is 0, or its intonation field
 * otherwise. It updates the matching label while the thumb moves and asks the popup for new audio
 * once the drag ends.
 */
package com.yt.aispeed.pop.config.create_story_video

import android.widget.SeekBar

/**
 * 语速和语调的 SeekBar 监听器
 * @param popup 父窗体
 * @param mode 模式：0=语速，其它=语调
 */
class SpeedIntonationSeekListener(
    private val popup: CreateStoryVideoPopup,
    private val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                popup.seekBarSpeed = progress.toDouble()
                // The speed label shows the progress divided by ten, so a
                // progress of 25 reads as 2.5.
                popup.mViewBinding.tvSpeedValue.text = "${popup.seekBarSpeed / 10}"
            }
            else -> {
                popup.seekBarIntonation = progress
                popup.mViewBinding.tvIntonationValue.text = "${popup.seekBarIntonation}"
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (mode) {
            0 -> popup.getNewAudio()
            else -> popup.getNewAudio()
        }
    }
}
