/*
 * Playback error callback of TextureVideoView: marks the view as failed (current and target state
 * -1) so later start or seek calls are not sent to the broken player, and, when the view asks for
 * it and is still attached to a window, tells the user the video cannot be played. Returning true
 * keeps MediaPlayer from also reporting a completion.
 */
package com.drasalio.android.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public final class ErrorHandler implements MediaPlayer.OnErrorListener {

    public final TextureVideoView view;
    public final Context context;

    public ErrorHandler(TextureVideoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("TextureVideoView", "Error: " + what + "," + extra);
        view.setCurrentState(-1);
        view.setTargetState(-1);
        if (view.getShowDialogWhenError() && view.getWindowToken() != null) {
            new AlertDialog.Builder(context)
                    .setMessage("无法播放此视频")
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show();
        }
        return true;
    }
}
