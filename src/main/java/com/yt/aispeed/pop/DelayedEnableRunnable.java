/*
 * Runnable that click debouncers post with postDelayed to undo their setClickable(false). The mode
 * only identifies the posting site. Modes 0 through 23 all cast target to View and set it
 * clickable again, while any other mode treats target as a Function0 and invokes it.
 */
package com.yt.aispeed.pop;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DelayedEnableRunnable implements Runnable {
    public final int mode;
    /**
     * Either a View or a Function0 depending on mode; a mismatch throws ClassCastException
     * when the task runs.
     */
    public final Object target;

    /**
     * Arguments are stored as given; nothing checks that target matches mode until run.
     */
    public DelayedEnableRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // For example, AnchorTemplateClickListener posts new DelayedEnableRunnable(view, 4) with a
        // 500 ms delay, so case 4 re-enables that button half a second after the tap.
        switch (this.mode) {
            case 0:
                ((View) this.target).setClickable(true);
                return;
            case 1:
                ((View) this.target).setClickable(true);
                return;
            case 2:
                ((View) this.target).setClickable(true);
                return;
            case 3:
                ((View) this.target).setClickable(true);
                return;
            case 4:
                ((View) this.target).setClickable(true);
                return;
            case 5:
                ((View) this.target).setClickable(true);
                return;
            case 6:
                ((View) this.target).setClickable(true);
                return;
            case 7:
                ((View) this.target).setClickable(true);
                return;
            case 8:
                ((View) this.target).setClickable(true);
                return;
            case 9:
                ((View) this.target).setClickable(true);
                return;
            case 10:
                ((View) this.target).setClickable(true);
                return;
            case 11:
                ((View) this.target).setClickable(true);
                return;
            case 12:
                ((View) this.target).setClickable(true);
                return;
            case 13:
                ((View) this.target).setClickable(true);
                return;
            case 14:
                ((View) this.target).setClickable(true);
                return;
            case 15:
                ((View) this.target).setClickable(true);
                return;
            case 16:
                ((View) this.target).setClickable(true);
                return;
            case 17:
                ((View) this.target).setClickable(true);
                return;
            case 18:
                ((View) this.target).setClickable(true);
                return;
            case 19:
                ((View) this.target).setClickable(true);
                return;
            case 20:
                ((View) this.target).setClickable(true);
                return;
            case 21:
                ((View) this.target).setClickable(true);
                return;
            case 22:
                ((View) this.target).setClickable(true);
                return;
            case 23:
                ((View) this.target).setClickable(true);
                return;
            default:
                // Values of 24 and above, and negative values, land here; a null function is
                // skipped instead of throwing.
                Function0 zeroArgFunction = (Function0) this.target;
                if (zeroArgFunction != null) {
                    zeroArgFunction.invoke();
                    return;
                }
                return;
        }
    }
}
