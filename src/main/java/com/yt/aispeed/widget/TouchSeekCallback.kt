/*
 * The play callback that CustomGSYVideoView2 installs on itself. When a seek ends (a seek bar
 * drag or a swipe over the video), the player's seek-time overlay hides and the voice button
 * comes back, as onStopTrackingTouch does for the seek bar.
 */
package com.yt.aispeed.widget

import android.view.View
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class TouchSeekCallback(private val videoView: CustomGSYVideoView2) : GSYSampleCallBack() {
    override fun onClickSeekbar(url: String?, vararg objects: Any?) {
        super.onClickSeekbar(url, *objects)
        endSeek()
    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
        super.onTouchScreenSeekPosition(url, *objects)
        endSeek()
    }

    private fun endSeek() {
        videoView.binding?.timeLayout?.visibility = View.INVISIBLE
        videoView.binding?.voiceImage?.visibility = View.VISIBLE
    }
}
