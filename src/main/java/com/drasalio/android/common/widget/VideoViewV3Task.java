/*
 * Deferred action for a CommonVideoViewV3, picked by kind: 0 calls startPlayback, 1 calls
 * updateProgress, and any other value calls hideControlsIfPlaying.
 */
package com.drasalio.android.common.widget;

/**
 * CommonVideoViewV3 的延迟任务
 */
public final class VideoViewV3Task implements Runnable {

    /**
     * Set once at construction; VideoViewV3TaskFactory creates only kinds 1 and 2.
     */
    public final int kind;
    public final CommonVideoViewV3 target;

    public VideoViewV3Task(CommonVideoViewV3 target, int kind){
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int i = CommonVideoViewV3.ZERO;
                target.startPlayback();
                return;
            }
            case 1: {
                CommonVideoViewV3.updateProgress(target);
                return;
            }
            default: {
                CommonVideoViewV3.hideControlsIfPlaying(target);
                return;
            }
        }
    }

}
