/*
 * Lookup table from FeatureType ordinals to small case numbers, built once when the class loads.
 * STORY_SALE_VIDEO maps to 1, SALE_HOT_REPLICA to 2 and SINGING_SALE_VIDEO to 3, while SALE_VIDEO
 * and every other type stay 0.
 */
package com.yt.aispeed.feature.salevideo;

import com.yt.aispeed.router.FeatureType;

public abstract class SaleHotReplicaFeatureSwitchMap {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;

    static {
        // Sized from FeatureType.values() so every ordinal has a slot. Each entry swallows its own
        // NoSuchFieldError, so a missing constant leaves only its slot at 0 without skipping the
        // rest.
        int[] iArr = new int[FeatureType.values().length];
        try {
            iArr[FeatureType.STORY_SALE_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FeatureType.SALE_HOT_REPLICA.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FeatureType.SINGING_SALE_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$yt$aispeed$router$FeatureType = iArr;
    }
}
