/*
 * Closes the text-to-image screen when the back control is clicked, by calling finish on the
 * activity it was built with.
 */
package com.yt.aispeed.feature.create.text2img;

import android.view.View;

/**
 * 返回按钮点击监听。
 */
public final class BackClickListener implements View.OnClickListener {
    private final Text2ImageActivity activity;

    public BackClickListener(Text2ImageActivity text2ImageActivity) {
        this.activity = text2ImageActivity;
    }

    @Override
    public final void onClick(View view) {
        Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
        activity.finish();
    }
}
