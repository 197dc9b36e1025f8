/*
 * Turns recording-state callbacks into coroutine launches for a ReproductionStepTwoFragment.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment;

import com.yt.aispeed.utils.RecordingCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimbreRecordingListener implements RecordingCallback {
    public final ReproductionStepTwoFragment fragment;

    public TimbreRecordingListener(ReproductionStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecordingStateChanged(int i) {
        ReproductionStepTwoFragment fragment = this.fragment;
        // A state of 0 (the microphone failed) shows the record-failed toast; every other value (the
        // file failed) shows the file-failed toast, both on the main thread of the fragment.
        if (i == 0) {
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartRecordFailedToast(fragment));
        } else {
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopRecordFailedToast());
        }
    }
}
