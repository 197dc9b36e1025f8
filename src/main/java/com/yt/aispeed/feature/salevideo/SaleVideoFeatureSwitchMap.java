/*
 * Lookup table from FeatureType ordinals to small case numbers, filled once when the class loads.
 * SALE_VIDEO maps to 1, STORY_SALE_VIDEO to 2 and SINGING_SALE_VIDEO to 3, while every other type
 * stays 0.
 */
package com.yt.aispeed.feature.salevideo;

import com.yt.aispeed.router.FeatureType;

public abstract class SaleVideoFeatureSwitchMap {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;

    static {
        int[] iArr = new int[FeatureType.values().length];
        // A constant absent from FeatureType at run time throws NoSuchFieldError, which is
        // swallowed so only that slot stays 0.
        try {
            iArr[FeatureType.SALE_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FeatureType.STORY_SALE_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FeatureType.SINGING_SALE_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$yt$aispeed$router$FeatureType = iArr;
    }
}
