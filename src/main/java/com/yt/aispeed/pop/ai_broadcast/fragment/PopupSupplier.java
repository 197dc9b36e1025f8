/*
 * Builds a new AudioPlayer on every invoke and points its state listener at the owning
 * fragment. The switcher fixed at construction decides which type owner must be: 0 expects a
 * TimbreReproductionStepFiveFragment, and any other value expects a TimbreReproductionStepSixFragment. An owner of
 * the wrong type makes the cast throw ClassCastException.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment;

import com.yt.aispeed.utils.AudioPlayer;

public final class PopupSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final com.drasalio.android.common.ui.LoadingFragment owner;
    public final int switcher;

    public PopupSupplier(com.drasalio.android.common.ui.LoadingFragment fragment, int i) {
        this.switcher = i;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switcher) {
            case 0:
                TimbreReproductionStepFiveFragment callback = (TimbreReproductionStepFiveFragment) this.owner;
                AudioPlayer audioPlayer = new AudioPlayer();
                audioPlayer.setStateListener(new PlaybackStateWatcher(callback));
                return audioPlayer;
            default:
                TimbreReproductionStepSixFragment callback2 = (TimbreReproductionStepSixFragment) this.owner;
                AudioPlayer audioPlayer2 = new AudioPlayer();
                // A finished or failed preview clears the step-six list's playing flags.
                audioPlayer2.setStateListener(state -> {
                    if (state == AudioPlayer.PlaybackState.COMPLETED || state == AudioPlayer.PlaybackState.ERROR) {
                        callback2.resetPlayingState();
                    }
                });
                return audioPlayer2;
        }
    }
}
