/*
 * Makes the stored view clickable again when run, for example as a delayed Runnable.
 */
package com.yt.aispeed.feature.mine;

import android.view.View;

public final class ClickableReenabler implements Runnable {

    public final View view;

    public ClickableReenabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setClickable(true);
    }
}
