/*
 * Lookup table from FeatureType ordinals for the view model package, filled when the class loads.
 * SINGING_SALE_VIDEO maps to 1 and STORY_SALE_VIDEO to 2, while every other type, SALE_VIDEO
 * included, stays 0.
 */
package com.yt.aispeed.feature.salevideo.viewmodel;

import com.yt.aispeed.router.FeatureType;

public abstract class ViewModelFeatureSwitchMap {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;

    static {
        int[] iArr = new int[FeatureType.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves only its slot
        // at 0.
        try {
            iArr[FeatureType.SINGING_SALE_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FeatureType.STORY_SALE_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$yt$aispeed$router$FeatureType = iArr;
    }
}
