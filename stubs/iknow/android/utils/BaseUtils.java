// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils), which no registry serves: keeps the application context.
package iknow.android.utils;

import android.content.Context;

public final class BaseUtils {

    private static Context context;

    private BaseUtils() {
    }

    public static void init(Context context) {
        BaseUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("BaseUtils.init(context) was not called");
        }
        return context;
    }
}
