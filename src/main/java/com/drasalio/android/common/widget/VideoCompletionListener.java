/*
 * Handles the end of playback: kind 0 marks a TextureVideoView as finished and notifies its
 * controller and listener, and other kinds call VideoTrimmerView.onVideoCompleted.
 */
package com.drasalio.android.common.widget;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

/**
 * 视频播放完监听
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener{

    public final int kind;
    public final View view;

    public VideoCompletionListener(final View view,final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {

        switch (this.kind) {
            case 0: {
                TextureVideoView textureVideoView = (TextureVideoView) view;
                // Current and target state are both set to 5, so the two agree once playback has
                // ended.
                textureVideoView.setCurrentState(5);
                textureVideoView.setTargetState(5);
                MediaController mediaController = textureVideoView.mediaController;
                if (mediaController != null) {
                    // show(0) keeps the controller on screen with no timeout until it is hidden.
                    mediaController.show(0);
                }
                MediaPlayer.OnCompletionListener onCompletionListener = textureVideoView.completionListener;
                if (onCompletionListener != null) {
                    // The user's listener gets the view's mediaPlayer field rather than the
                    // callback argument; a null listener is skipped.
                    onCompletionListener.onCompletion(textureVideoView.getMMediaPlayer());
                }
                return;
            }
            default: {
                //视频播放完成
                VideoTrimmerView.onVideoCompleted(((VideoTrimmerView) view));
                return;
            }

        }
    }
}
