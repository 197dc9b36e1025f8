// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils): screen size of the device.
package iknow.android.utils;

import android.content.res.Resources;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
