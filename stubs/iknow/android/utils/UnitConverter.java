// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils): dp/px conversion with the device density.
package iknow.android.utils;

import android.content.res.Resources;

public final class UnitConverter {

    private UnitConverter() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
