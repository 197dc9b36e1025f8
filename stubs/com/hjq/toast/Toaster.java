/*
 * Stands in for com.hjq.toast.Toaster (getActivity/Toaster, not served by the registry): shows
 * text in an android.widget.Toast on the main thread. With a style, the toast's view comes from
 * the style and its text goes to the view's android.R.id.message TextView (or the view itself
 * when that is a TextView). debugShow shows only in debug mode.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static IToastStyle<?> style;
    private static boolean debugMode;

    private Toaster() {
    }

    public static void init(Application app) {
        init(app, null);
    }

    public static void init(Application app, IToastStyle<?> toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    public static void debugShow(CharSequence text) {
        if (debugMode) {
            show(text);
        }
    }

    public static void show(int id) {
        if (application != null) {
            show(application.getText(id));
        }
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void show(CharSequence text) {
        if (application == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (style == null) {
            Toast.makeText(application, text, duration).show();
            return;
        }
        View view = style.createView(application);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(text);
        }
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.show();
    }
}
