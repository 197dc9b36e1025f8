/*
 * Deferred action for a CommonVideoViewV4: kind 0 starts its inner video, and any other kind calls
 * updateProgress.
 */
package com.drasalio.android.common.widget;

import android.view.View;

import com.elvishew.xlog.XLog;

/**
 * CommonVideoViewV4 的延迟任务
 */
public final class VideoViewV4Task implements Runnable {


    public final int kind;
    public final CommonVideoViewV4 target;

    public VideoViewV4Task(CommonVideoViewV4 target, int kind){
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CommonVideoViewV4 thisRef = target;
                RadiusVideoView videoView = thisRef.getVideoView();

                XLog.d("CommonVideoView, isPrepared =  false");
                // Playback starts only while the outer view is VISIBLE. An INVISIBLE inner view is
                // made visible first, while a GONE one is left as it is and still started.
                if (thisRef.getVisibility() == View.VISIBLE) {
                    if (videoView.getVisibility() == View.INVISIBLE) {
                        videoView.setVisibility(View.VISIBLE);
                    }
                    videoView.start();
                }
                return;
            }
            default: {
                CommonVideoViewV4.updateProgress(target);
                return;
            }
        }
    }

}
