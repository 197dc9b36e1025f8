/*
 * Runnable for ImgToVideoActivity that calls requestImagePermission and then records the
 * isFaceImage event in the debug log (LogUtils), in that order.
 */
package com.yt.aispeed.feature.create.img2video;

import com.blankj.utilcode.util.LogUtils;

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
        activity.requestImagePermission();
        LogUtils.d("isFaceImage");
    }
}
