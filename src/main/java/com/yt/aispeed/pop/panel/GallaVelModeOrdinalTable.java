/*
 * Holds an int table sized to GallaVelMode's constant count, with 1 stored at index 0 and 2 at
 * index 1; any index beyond those reads as 0.
 */
package com.yt.aispeed.pop.panel;

public abstract class GallaVelModeOrdinalTable {
    public static final int[] $SwitchMap$com$yt$aispeed$pop$panel$GallaVelMode;

    static {
        int[] iArr = new int[GallaVelMode.values().length];
        // A NoSuchFieldError raised while touching GallaVelMode.ADD is caught, and that slot
        // keeps its default of 0.
        try {
            GallaVelMode mode = GallaVelMode.ADD;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GallaVelMode mode = GallaVelMode.ADD;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$yt$aispeed$pop$panel$GallaVelMode = iArr;
    }
}
