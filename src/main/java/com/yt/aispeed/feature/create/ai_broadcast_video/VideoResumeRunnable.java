/*
 * Runnable that either starts or resumes a CustomGSYVideoView, depending on the player's current
 * state. All three modes run the same steps; only the mode value differs. When the current player
 * is in state 0, it optionally seeks to the stored position and runs the full start sequence. When
 * it is in state 5, it only calls onVideoResume. A null player or any other state leaves the view
 * untouched.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yt.aispeed.widget.CustomGSYVideoView;

public final class VideoResumeRunnable implements Runnable {
    /**
     * Selects the branch: 0, 1, or any other value. Each branch runs the same start-or-resume
     * logic.
     */
    public final int mode;
    public final CustomGSYVideoView view;
    /**
     * Position passed to setSeekOnStart on a fresh start. Zero or negative values skip the seek.
     */
    public final long position;

    public VideoResumeRunnable(CustomGSYVideoView customGsyVideoView, long j, int i) {
        this.mode = i;
        this.view = customGsyVideoView;
        this.position = j;
    }

    @Override
    public final void run() {
        long position = this.position;
        CustomGSYVideoView view = this.view;
        switch (this.mode) {
            case 0:
                GSYVideoView currentPlayer = view.getCurrentPlayer();
                // State 0 path: the player needs the full start sequence here, not just a resume
                // call.
                if (currentPlayer != null && currentPlayer.getCurrentState() == 0) {
                    // The seek is set only for a positive position. For example, 12000 is applied
                    // as the seek target, while 0 starts without one.
                    if (position > 0) {
                        view.setSeekOnStart(position);
                    }
                    // The seek and start-after-prepared settings are applied before startPlayLogic
                    // begins playback, so the start can use them.
                    view.setStartAfterPrepared(true);
                    view.onVideoResume();
                    view.startPlayLogic();
                    break;
                } else {
                    // Reads the player again because the first read may have been null. Only state
                    // 5 is resumed; every other case returns with no action.
                    currentPlayer = view.getCurrentPlayer();
                    if (currentPlayer == null || currentPlayer.getCurrentState() != 5) {
                        return;
                    }
                    view.onVideoResume();
                    return;
                }
            case 1:
                // Same sequence as mode 0, in the branch for mode 1.
                GSYVideoView currentPlayer2 = view.getCurrentPlayer();
                if (currentPlayer2 != null && currentPlayer2.getCurrentState() == 0) {
                    if (position > 0) {
                        view.setSeekOnStart(position);
                    }
                    view.setStartAfterPrepared(true);
                    view.onVideoResume();
                    view.startPlayLogic();
                    break;
                } else {
                    currentPlayer2 = view.getCurrentPlayer();
                    if (currentPlayer2 == null || currentPlayer2.getCurrentState() != 5) {
                        return;
                    }
                    view.onVideoResume();
                    return;
                }
            default:
                // The default branch repeats the same start-or-resume sequence for every other
                // mode value.
                GSYVideoView currentPlayer3 = view.getCurrentPlayer();
                if (currentPlayer3 != null && currentPlayer3.getCurrentState() == 0) {
                    if (position > 0) {
                        view.setSeekOnStart(position);
                    }
                    view.setStartAfterPrepared(true);
                    view.onVideoResume();
                    view.startPlayLogic();
                    break;
                } else {
                    currentPlayer3 = view.getCurrentPlayer();
                    if (currentPlayer3 == null || currentPlayer3.getCurrentState() != 5) {
                        return;
                    }
                    view.onVideoResume();
                    return;
                }
        }
    }
}
