/*
 * Runnable that, when run, sets the view it was built with to clickable; that view must be
 * non-null.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;

public final class ViewClickableRunnable implements Runnable {

    public final int action;
    public final View view;

    public ViewClickableRunnable(View view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setClickable(true);
    }
}
