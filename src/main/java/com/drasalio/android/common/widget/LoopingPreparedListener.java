/*
 * Turns on looping for a MediaPlayer as soon as it is prepared, so the video restarts from the
 * beginning each time it ends.
 */
package com.drasalio.android.common.widget;

import android.media.MediaPlayer;

/**
 * 视频循环监听
 */
public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Only selects a switch branch; every branch sets looping the same way, so the value has no
     * effect on behavior.
     */
    public final int kind;

    public LoopingPreparedListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                int i = CommonVideoView.ZERO;
                mediaPlayer.setLooping(true);
                return;
            }
            case 1: {
                int i = CommonVideoView.ZERO;
                mediaPlayer.setLooping(true);
                return;
            }
            default: {
                int i = CommonVideoView.ZERO;
                mediaPlayer.setLooping(true);
                return;
            }
        }
    }
}
