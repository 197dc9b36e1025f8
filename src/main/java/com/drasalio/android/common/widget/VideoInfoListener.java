/*
 * Reacts to MediaPlayer info events for a view whose type depends on kind. Kinds 0 to 2 treat view
 * as a CommonVideoView. When rendering starts, they show the video and hide the first-frame image,
 * and kind 0 also marks the view prepared. Any other kind treats view as a TextureVideoView and
 * forwards every event to its own infoListener.
 */
package com.drasalio.android.common.widget;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final int kind;
    public final View view;

    public VideoInfoListener(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        switch (this.kind) {
            case 0: {
                CommonVideoView commonVideoView = (CommonVideoView) view;
                // 3 is MediaPlayer's video-rendering-start code, so the first-frame image stays
                // until a real frame is drawn; other codes are consumed unchanged.
                if (what != 3) {
                    int i = CommonVideoView.ZERO;
                    return true;
                }
                commonVideoView.videoView.setVisibility(0);
                commonVideoView.firstFrameView.setVisibility(8);
                commonVideoView.isPrepared = true;
                return true;
            }
            case 1: {
                CommonVideoView commonVideoView2 = (CommonVideoView) view;
                if (what != 3) {
                    int i2 = CommonVideoView.ZERO;
                    return true;
                }
                commonVideoView2.videoView.setVisibility(0);
                commonVideoView2.firstFrameView.setVisibility(8);
                return true;
            }
            case 2: {
                CommonVideoView commonVideoView3 = (CommonVideoView) view;
                if (what != 3) {
                    int i3 = CommonVideoView.ZERO;
                    return true;
                }
                commonVideoView3.videoView.setVisibility(0);
                commonVideoView3.firstFrameView.setVisibility(8);
                return true;

            }

            default: {

                TextureVideoView textureVideoView = (TextureVideoView) view;
                MediaPlayer.OnInfoListener onInfoListener = textureVideoView.infoListener;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(mediaPlayer, what, extra);
                }
                // Returns true even when there is no inner listener, and the value that listener
                // returns is ignored.
                return true;
            }
        }
    }
}
