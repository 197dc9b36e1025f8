/*
 * Click listener that closes Img2VideoNewActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.yt.aispeed.feature.create.img2videonew;

import android.view.View;

/**
 * 返回
 */
public final class FinishOnClickListener implements View.OnClickListener {

    public final Img2VideoNewActivity activity;

    public FinishOnClickListener(Img2VideoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
