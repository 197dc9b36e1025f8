/*
 * Runnable posted by AiModelSwitchClickListener 500 ms after a click to make the clicked view
 * clickable again. This ends the window in which the listener's isClickable check drops repeat
 * taps. The mode only records which call site posted it: every branch does the same thing,
 * including the default for values outside 0 to 28.
 */
package com.yt.aispeed.pop;

import android.view.View;

public final class ClickableRestoreTask implements Runnable {
    public final int mode;
    public final View view;

    /**
     * view must be the view that was disabled. The field holds it until the task runs, and
     * View.postDelayed runs the task on that view's UI thread.
     */
    public ClickableRestoreTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        // Every case makes the same call, so a new caller may pass any int without changing
        // behaviour. Running the task on a view that is already clickable leaves it clickable.
        switch (this.mode) {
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
            default:
                this.view.setClickable(true);
                return;
        }
    }
}
