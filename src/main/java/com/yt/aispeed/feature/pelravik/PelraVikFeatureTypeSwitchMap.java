/*
 * Builds a table, once at class load, that maps each FeatureType ordinal to a small case number,
 * so a switch can branch over the three AI star feature types.
 */
package com.yt.aispeed.feature.pelravik;

import com.yt.aispeed.router.FeatureType;

/**
 * {@link FeatureType} 的 switch 序号映射表。
 */
public abstract class PelraVikFeatureTypeSwitchMap {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;

    static {
        // The array has one slot per FeatureType constant, and any ordinal not set below stays 0,
        // which matches no case. If a constant is missing, its NoSuchFieldError is swallowed and
        // the remaining entries still load.
        int[] ordinals = new int[FeatureType.values().length];
        try {
            ordinals[FeatureType.AI_STAR_SALE_ANCHOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeatureType.AI_STAR_DANCE_BLOGGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeatureType.AI_STAR_STORE_VISIT_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$router$FeatureType = ordinals;
    }
}
