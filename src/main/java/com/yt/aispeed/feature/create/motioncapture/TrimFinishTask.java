/*
 * Runnable that carries a trimmed video's path and duration back into its VideoCroppingActivity by
 * starting the VideoCroppingActivity$onFinishTrim$1$1 block with them.
 */
package com.yt.aispeed.feature.create.motioncapture;

public final class TrimFinishTask implements Runnable {
    public final VideoCroppingActivity activity;
    public final String videoPath;
    public final double duration;

    public TrimFinishTask(VideoCroppingActivity videoCroppingActivity, String videoPath, double duration) {
        this.activity = videoCroppingActivity;
        this.videoPath = videoPath;
        this.duration = duration;
    }

    @Override
    public final void run() {
        VideoCroppingActivity.Companion companion = VideoCroppingActivity.companion;
        VideoCroppingActivity videoCroppingActivity = this.activity;
        // The three captured values are only forwarded. The block is started through j0_2.l, with
        // a scope taken from s_2.d on the activity.
        kotlinx.coroutines.j0_2.l(androidx.lifecycle.s_2.d(videoCroppingActivity), null, new VideoCroppingActivity$onFinishTrim$1$1(videoCroppingActivity, this.videoPath, this.duration, null), 3);
    }
}
