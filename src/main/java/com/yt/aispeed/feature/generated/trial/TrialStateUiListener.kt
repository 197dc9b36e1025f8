/*
 * Player state listener for the trial screen's preview video: each time the player enters the
 * watched state (a GSYVideoView CURRENT_STATE_* value, e.g. 2 = playing) it runs its action.
 */
package com.yt.aispeed.feature.generated.trial

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener

class TrialStateUiListener(
    private val action: Runnable,
    private val watchedState: Int,
) : GSYStateUiListener {
    override fun onStateChanged(state: Int) {
        if (state == watchedState) {
            action.run()
        }
    }
}
