/*
 * Once the example video's MediaPlayer is prepared, sets it to loop and hides the dialog's loading
 * indicator.
 */
package com.yt.aispeed.pop;

import android.media.MediaPlayer;

import com.drasalio.android.common.widget.CommonLoadingView;

import app.databinding.DialogVideoExamplePreviewBinding;

public final class ExamplePreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoExamplePreviewDialog dialog;

    public ExamplePreparedListener(VideoExamplePreviewDialog videoExamplePreviewDialog) {
        this.dialog = videoExamplePreviewDialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoExamplePreviewDialog videoExamplePreviewDialog = this.dialog;
        mediaPlayer.setLooping(true);
        DialogVideoExamplePreviewBinding dialogVideoExamplePreviewBinding = videoExamplePreviewDialog.getBinding();
        // Both the binding and its loadingView are checked for null, so a prepare callback
        // arriving without a bound view only sets looping.
        if (dialogVideoExamplePreviewBinding != null) {
            CommonLoadingView commonLoadingView = dialogVideoExamplePreviewBinding.loadingView;
            if (commonLoadingView != null) {
                commonLoadingView.hide();
            }
        }
    }
}
