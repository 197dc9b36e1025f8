/*
 * Builds, once at class initialization, two lookup tables mapping CreationStatus and FeatureType
 * ordinals to dense case numbers starting at 1, so switch statements over these enums index an int
 * array instead of depending on the constants' ordinal positions.
 */
package app.mine.works;

import com.yt.aispeed.data.entity.works.CreationStatus;
import com.yt.aispeed.router.FeatureType;

// Enum ordinal to switch-case index tables
public abstract class WorkSwitchMaps {
    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus;
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;

    static {
        // Sized from values().length, so every ordinal of the running enum has a slot; slots for
        // unlisted constants stay 0, which matches no case and falls to a switch's default branch.
        int[] statusMap = new int[CreationStatus.values().length];
        try {
            // If a listed constant no longer exists at runtime, NoSuchFieldError is swallowed and
            // only that entry is skipped, leaving the rest of the table usable.
            statusMap[CreationStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[CreationStatus.CREATING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[CreationStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus = statusMap;
        // E.g. if AUTO_VIDEO has ordinal 3, featureMap[3] becomes 1, so a switch reading
        // featureMap[feature.ordinal()] takes case 1.
        int[] featureMap = new int[FeatureType.values().length];
        try {
            featureMap[FeatureType.AUTO_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.TALKING_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.IMG2VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.AI_STORY_PRO.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.AI_STORY_FAST.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.LIP_SYNC.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.PHOTO_DANCE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.PET_DANCE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureMap[FeatureType.CREATIVE_VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$yt$aispeed$router$FeatureType = featureMap;
    }
}
