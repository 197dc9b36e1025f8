/*
 * Lookup table indexed by GallaVelMode ordinal and sized to the number of constants; slot 0
 * holds 1, slot 1 holds 2, and any further slots stay 0.
 */
package com.yt.aispeed.pop.panel;

public abstract class GallaVelModeOrdinalMap {
    public static final int[] $SwitchMap$com$yt$aispeed$pop$panel$GallaVelMode;

    static {
        int[] iArr = new int[GallaVelMode.values().length];
        // A NoSuchFieldError is swallowed here, which leaves that slot at 0.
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
