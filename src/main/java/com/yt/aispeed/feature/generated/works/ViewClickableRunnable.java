/*
 * Restores clickability on a view. DownloadClickListener posts it 500 ms after disabling the view;
 * run ignores kind.
 */
package com.yt.aispeed.feature.generated.works;

import android.view.View;

public final class ViewClickableRunnable implements java.lang.Runnable {
    public final int kind;
    public final android.view.View view;

    public ViewClickableRunnable(android.view.View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}
