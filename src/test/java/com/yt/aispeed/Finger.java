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
 * up touch at its centre (tapAt: at another point of it) to the root of the window that holds it. Fails, naming the view, when the view
 * has no size, isn't shown, or its centre lies outside that window. drag moves a finger put down at the view's
 * centre by a distance and lifts it there, held still at the end so that the drag doesn't fling.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        tapAt(view, 0.5f, 0.5f);
    }

    /** Taps the view at a point given as fractions of its width and height (0.5, 0.5: its centre). */
    public static void tapAt(View view, float fx, float fy) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        main.idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * fx;
        float y = at[1] + view.getHeight() * fy;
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

    /** Puts a finger down at the view's centre, moves it by (dx, dy) px in ten steps 16 ms apart, holds it there and lifts it. */
    public static void drag(View view, float dx, float dy) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()) {
            throw new AssertionError(name(view) + " isn't shown with a size");
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(root, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            send(root, down, down + 16L * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        send(root, down, down + 400, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        send(root, down, down + 405, MotionEvent.ACTION_UP, x + dx, y + dy);
        main.idle();
    }

    static void send(View root, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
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
