// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils): formats a duration in seconds as mm:ss or HH:mm:ss.
package iknow.android.utils;

import java.util.Locale;

public final class DateUtil {

    private DateUtil() {
    }

    public static String convertSecondsToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
