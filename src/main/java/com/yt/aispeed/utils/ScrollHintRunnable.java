/*
 * Two-stage runnable that scrolls a NestedScrollView so that a hint ImageView comes into view. An
 * instance built with the three-argument constructor gets switcher 0 and only reposts a switcher-1
 * instance 120 ms later. That second instance calls ViewHintUtils.scrollToShowHint with a retry
 * count of 0.
 */
package com.yt.aispeed.utils;

import android.widget.ImageView;

public final class ScrollHintRunnable implements Runnable {
    public final int switcher;
    public final ImageView hintView;
    public final androidx.core.widget.NestedScrollView scrollView;

    public ScrollHintRunnable(androidx.core.widget.NestedScrollView nestedScrollView, ImageView imageView) {
        this.switcher = 1;
        this.scrollView = nestedScrollView;
        this.hintView = imageView;
    }

    /**
     * The first ImageView argument is not stored; only the third one becomes hintView.
     */
    public ScrollHintRunnable(ImageView imageView, androidx.core.widget.NestedScrollView nestedScrollView, ImageView imageView2) {
        this.switcher = 0;
        this.scrollView = nestedScrollView;
        this.hintView = imageView2;
    }

    @Override
    public final void run() {
        switch (this.switcher) {
            case 0:
                this.scrollView.postDelayed(new ScrollHintRunnable(this.scrollView, this.hintView), 120L);
                return;
            default:
                com.yt.aispeed.utils.ViewHintUtils.scrollToShowHint(this.scrollView, this.hintView, 0);
                return;
        }
    }
}
