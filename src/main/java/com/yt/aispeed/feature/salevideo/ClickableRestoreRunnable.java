/*
 * Runnable that makes a view clickable again after a click handler has disabled it. The index only
 * selects a switch branch, and every branch, default included, calls setClickable(true) on the
 * stored view. SaleVideoClickListener3 posts it on the clicked view with a 500 ms delay and tags
 * 3, 4 and 5.
 */
package com.yt.aispeed.feature.salevideo;

import android.view.View;

public final class ClickableRestoreRunnable implements Runnable {
    /**
     * Any int is accepted as the tag; values above 28 or below 0 go to the default branch, which
     * does the same thing.
     */
    public final int index;
    /**
     * The view is held by this object until the posted runnable has run or been removed from the
     * queue.
     */
    public final View view;

    public ClickableRestoreRunnable(View view, int i) {
        this.index = i;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.view.setClickable(true);
                return;
            case 1:
                this.view.setClickable(true);
                return;
            case 2:
                this.view.setClickable(true);
                return;
            case 3:
                this.view.setClickable(true);
                return;
            case 4:
                this.view.setClickable(true);
                return;
            case 5:
                this.view.setClickable(true);
                return;
            case 6:
                this.view.setClickable(true);
                return;
            case 7:
                this.view.setClickable(true);
                return;
            case 8:
                this.view.setClickable(true);
                return;
            case 9:
                this.view.setClickable(true);
                return;
            case 10:
                this.view.setClickable(true);
                return;
            case 11:
                this.view.setClickable(true);
                return;
            case 12:
                this.view.setClickable(true);
                return;
            case 13:
                this.view.setClickable(true);
                return;
            case 14:
                this.view.setClickable(true);
                return;
            case 15:
                this.view.setClickable(true);
                return;
            case 16:
                this.view.setClickable(true);
                return;
            case 17:
                this.view.setClickable(true);
                return;
            case 18:
                this.view.setClickable(true);
                return;
            case 19:
                this.view.setClickable(true);
                return;
            case 20:
                this.view.setClickable(true);
                return;
            case 21:
                this.view.setClickable(true);
                return;
            case 22:
                this.view.setClickable(true);
                return;
            case 23:
                this.view.setClickable(true);
                return;
            case 24:
                this.view.setClickable(true);
                return;
            case 25:
                this.view.setClickable(true);
                return;
            case 26:
                this.view.setClickable(true);
                return;
            case 27:
                this.view.setClickable(true);
                return;
            case 28:
                this.view.setClickable(true);
                return;
            // Negative tags and tags above 28 end up here and still re-enable the view.
            default:
                this.view.setClickable(true);
                return;
        }
    }
}
