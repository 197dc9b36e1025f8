/*
 * Holds trimmer sizes derived from the screen once at class load, and formats a duration as
 * HH:MM:SS.
 */
package app.trimmer;

import iknow.android.utils.DeviceUtil;
import iknow.android.utils.UnitConverter;


public abstract class TrimmerDimens {

    public static final int edgePaddingPx;
    /**
     * Device width minus the 35 dp padding on both sides; edgePaddingPx is assigned inside this
     * same expression.
     */
    public static final int contentWidthPx;
    public static final int thumbWidthPx;

    public static final int handleHeightPx;

    static {
        // 内容宽
        contentWidthPx = DeviceUtil.getDeviceWidth() - 2 * (edgePaddingPx = UnitConverter.dpToPx(35));
        // 单个缩略图宽
        thumbWidthPx = contentWidthPx / 10;

        handleHeightPx = UnitConverter.dpToPx(50);
    }

    /**
     * 格式化时间，输入按秒计算
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00:00";
        }
        // The argument is treated as seconds: 3725 gives 62 minutes, so hour 1, minutes 2, seconds
        // 3725 - 3600 - 120 = 5, which yields "01:02:05"; 100 hours or more caps at "99:59:59".
        int seconds = (int) (milliseconds);
        int minutes = seconds / 60;
        // 不足一小时
        if (minutes < 60) {
            seconds = seconds % 60;
            return "00:" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            int hour = minutes / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;
            int seconds1 = (int) (milliseconds - hour * 3600 - minutes * 60);
            return padTwoDigits(hour) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds1);
        }
    }

    public static String padTwoDigits(int value) {
        return (value >= 0 && value < 10) ? "0" + value : String.valueOf(value);
    }
}
