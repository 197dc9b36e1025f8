/*
 * Keeps a TextureVideoView's recorded video size in step with the player and requests a new layout
 * when the size is known.
 */
package com.drasalio.android.common.widget;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

/**
 * 视频尺寸变化监听
 */
public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final TextureVideoView view;

    public VideoSizeChangedListener(final TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height) {
        int i = TextureVideoView.STATE_IDLE;
        view.videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = view.videoHeight = mediaPlayer.getVideoHeight();
        // The callback's width and height are ignored in favor of the player's own values; a zero
        // dimension means the size is not known yet, so nothing else changes.
        if (view.videoWidth == 0 || videoHeight == 0) {
            return;
        }
        SurfaceTexture surfaceTexture = view.getSurfaceTexture();
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(view.videoWidth, view.videoHeight);
        }
        view.requestLayout(); //重新布局
    }
}
