/*
 * Runnable that carries a trimmed video's path and duration back into its VideoCroppingActivity by
 * starting the VideoCroppingActivity$onFinishTrim$1$1 block with them.
 */
package com.yt.aispeed.feature.create.motioncapture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        VideoCroppingActivity videoCroppingActivity = this.activity;
        // The three captured values are only forwarded. The block is started through BuildersKt.launch, with
        // a scope taken from the activity's lifecycleScope.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoCroppingActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FinishTrimCoroutineKt.finishTrimResult(videoCroppingActivity, this.videoPath, this.duration, continuation));
    }
}
