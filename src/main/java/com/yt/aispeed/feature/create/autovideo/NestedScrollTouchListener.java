/*
 * Watches touches on the story video screen's nested scroll area and manages the activity's
 * requestJob around them. Touching down or dragging drops the stored job, while lifting or
 * cancelling replaces it with a new one obtained from BuildersKt.launch.
 */
package com.yt.aispeed.feature.create.autovideo;

import android.view.MotionEvent;
import android.view.View;


import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NestedScrollTouchListener implements View.OnTouchListener {
    public final CreateStoryVideoNewActivity activity;

    public NestedScrollTouchListener(CreateStoryVideoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CreateStoryVideoNewActivity.Companion companion = CreateStoryVideoNewActivity.Companion;
        // getAction is read unmasked, so multi-touch pointer events match none of the codes and
        // return false without changing requestJob.
        int action = motionEvent.getAction();
        CreateStoryVideoNewActivity activity = this.activity;
        // On up or cancel the pending job is restarted; on down or move it is stopped.
        if (action != 0 && action != 2) {
            if (action != 1) {
                if (action != 3) {
                    return false;
                }
            }
            Job job = activity.requestJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            activity.requestJob = CreateStoryVideoNestedScrollKt.launchScrollAfterDelay(activity);
            // Every branch returns false, so the touch is never consumed and the view still
            // scrolls normally.
            return false;
        }
        Job job2 = activity.requestJob;
        if (job2 != null) {
            job2.cancel((java.util.concurrent.CancellationException) null);
        }
        activity.requestJob = null;
        return false;
    }
}
