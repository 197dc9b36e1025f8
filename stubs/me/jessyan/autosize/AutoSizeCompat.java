/*
 * Stands in for me.jessyan.autosize.AutoSizeCompat (JessYanCoding/AndroidAutoSize, not served by
 * the registry). autoConvertDensity leaves the Resources' density as it is.
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
