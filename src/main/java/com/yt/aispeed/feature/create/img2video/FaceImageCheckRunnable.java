/*
 * Runnable for ImgToVideoActivity that calls requestImagePermission and then records the
 * isFaceImage event with DebugTracker, in that order.
 */
package com.yt.aispeed.feature.create.img2video;

import util.DebugTracker;

/**
 * 人脸检测
 */
public final class FaceImageCheckRunnable implements Runnable {
    public final ImgToVideoActivity activity;

    public FaceImageCheckRunnable(ImgToVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int videoDefaultIndex = ImgToVideoActivity.defaultIndex;
        activity.requestImagePermission();
        DebugTracker.track("isFaceImage");
    }
}
