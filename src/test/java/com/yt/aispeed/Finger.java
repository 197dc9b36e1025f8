package com.yt.aispeed;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps a view as a finger does, for the start command's click: step and the job tests' tap: lays the
 * screen out, scrolls the view onto the screen through its scrolling parents, and sends a down and an
 * up touch at its centre to the root of the window that holds it. Fails, naming the view, when the view
 * has no size, isn't shown, or its centre lies outside that window.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        main.idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " isn't shown");
        }
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(view) + "'s centre (" + x + ", " + y + ") lies outside the window ("
                    + root.getWidth() + "x" + root.getHeight() + ")");
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(press);
        press.recycle();
        MotionEvent lift = MotionEvent.obtain(down, down + 5, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(lift);
        lift.recycle();
        main.idle();
    }

    /** The view's id name, else its class and text. */
    static String name(View view) {
        try {
            if (view.getId() != View.NO_ID) return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // an id made in code has no name
        }
        return view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
