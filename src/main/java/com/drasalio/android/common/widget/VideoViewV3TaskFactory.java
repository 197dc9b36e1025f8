/*
 * Supplies VideoViewV3Task objects for one CommonVideoViewV3: kind 0 yields a progress-update task
 * (task kind 1), and any other kind yields a hideControlsIfPlaying task (task kind 2).
 */
package com.drasalio.android.common.widget;

import kotlin.jvm.functions.Function0;

/**
 * 创建 CommonVideoViewV3 的延迟任务
 */
public final class VideoViewV3TaskFactory implements Function0 {


    public final int kind;
    public final CommonVideoViewV3 target;


    public VideoViewV3TaskFactory(CommonVideoViewV3 videoView, int kind) {
        this.kind = kind;
        this.target = videoView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int i = CommonVideoViewV3.ZERO;
                // Every call builds a new task, so no Runnable is shared between invocations.
                return new VideoViewV3Task(target,1);
            }
            default: {
                int i = CommonVideoViewV3.ZERO;
                return new VideoViewV3Task(target,2);
            }
        }
    }
}
