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
        // A state of 0 launches the listener$1$1 block; every other value, negative ones included,
        // launches listener$1$2, and each block is given the fragment and a null second argument.
        if (i == 0) {
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), jh.o_2.a, CoroutineStart.DEFAULT, new TimbreReproductionStepTwoFragment$startRecordAudio$listener$1$1(fragment, null));
        } else {
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), jh.o_2.a, CoroutineStart.DEFAULT, new TimbreReproductionStepTwoFragment$startRecordAudio$listener$1$2(fragment, null));
        }
    }
}
