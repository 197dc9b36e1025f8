/*
 * Handles a prepared MediaPlayer for one of two views. Kind 0 finishes setting up a
 * TextureVideoView: it sets state 2, enables seeking and pausing, notifies the user's listener and
 * controller, records the video size, applies any pending seek and starts playback when the target
 * state is 3. Other kinds pass the player to VideoTrimmerView.onVideoPrepared.
 */
package com.drasalio.android.common.widget;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

/**
 * 视频播放准备完毕监听
 */
public final class TextureVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final View view;

    public TextureVideoPreparedListener(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                TextureVideoView textureVideoView = (TextureVideoView) view;
                textureVideoView.setCurrentState(2);
                textureVideoView.seekBackwardable = true;
                textureVideoView.seekForwardable = true;
                textureVideoView.pausable = true;
                MediaPlayer.OnPreparedListener onPreparedListener = textureVideoView.preparedListener;
                if (onPreparedListener != null) {
                    // The user's listener gets the view's own mediaPlayer field, not the callback
                    // argument.
                    onPreparedListener.onPrepared(textureVideoView.getMMediaPlayer());
                }
                MediaController mediaController = textureVideoView.mediaController;
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                textureVideoView.videoWidth = mediaPlayer.getVideoWidth();
                textureVideoView.videoHeight = mediaPlayer.getVideoHeight();
                // A non-zero seekWhenPrepared is applied now; zero means there is no pending seek.
                int i = textureVideoView.seekWhenPrepared;
                if (i != 0) {
                    textureVideoView.seekTo(i);
                }
                // When the size is unknown (width or height is 0), the buffer is not resized, and
                // only the start decision remains.
                if (textureVideoView.videoWidth == 0 || textureVideoView.videoHeight == 0) {
                    if (textureVideoView.getTargetState() == 3) {
                        textureVideoView.start();
                        return;
                    }
                    return;
                }
                SurfaceTexture surfaceTexture = textureVideoView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    // Matches the texture buffer to the video's pixel size, for example 1920 by
                    // 1080.
                    surfaceTexture.setDefaultBufferSize(textureVideoView.videoWidth, textureVideoView.videoHeight);
                }
                // With a target state other than 3, the player is not started here. If it is
                // not playing and has a pending seek or a non-zero position, show(0) keeps the
                // controller visible until it is hidden.
                if (textureVideoView.getTargetState() != 3) {
                    if (!textureVideoView.isPlaying()) {
                        MediaController mediaController2 = textureVideoView.mediaController;
                        if (mediaController2 != null && (textureVideoView.seekWhenPrepared != 0 || textureVideoView.getCurrentPosition() > 0)) {
                            mediaController2.show(0);
                        }
                    }
                    return;
                }
                textureVideoView.start();
                MediaController mediaController3 = textureVideoView.mediaController;
                if (mediaController3 != null) {
                    mediaController3.show();
                }
                return;
            default: { //视频准备工作已完成
                VideoTrimmerView.onVideoPrepared(((VideoTrimmerView) view), mediaPlayer);
                return;
            }
        }
    }


}
