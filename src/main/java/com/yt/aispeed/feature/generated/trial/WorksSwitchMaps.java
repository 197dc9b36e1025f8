/*
 * Holds two static lookup tables that turn FeatureType and CreationStatus ordinals into the case
 * numbers used by switch statements over those enums. Both are built once, in the static
 * initializer, on first use of the class. Each assignment sits in its own try block, so a constant
 * missing at run time leaves its slot at 0 without stopping the remaining entries, and a switch
 * treats that 0 as its default branch.
 */
package com.yt.aispeed.feature.generated.trial;

import com.yt.aispeed.data.entity.works.CreationStatus;
import com.yt.aispeed.router.FeatureType;

/**
 * 功能类型与作品状态的枚举 switch 映射表
 */
public abstract class WorksSwitchMaps {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType;
    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus;

    static {
        // Array length follows FeatureType.values(), so any constant not listed below keeps 0 and
        // falls to the default case of a switch that uses this table.
        int[] is = new int[FeatureType.values().length];
        try {
            // Case numbers run 1 to 27 in the order listed, independent of declaration order; for
            // example, if AUTO_VIDEO is declared fifth, is[4] becomes 1.
            is[FeatureType.AUTO_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TALKING_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.IMG2VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.PHOTO_DANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.PET_DANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.LIP_SYNC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.CREATIVE_VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STAR_SALE_ANCHOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STAR_DANCE_BLOGGER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.SALE_VIDEO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.STORY_SALE_VIDEO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.SINGING_SALE_VIDEO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.SALE_HOT_REPLICA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STAR_STORE_VISIT_VIDEO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STAR_FACTORY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TEXT2IMG.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.DEEP_SEEK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.CREATE_ARTICLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TEXT2VOICE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STORY_PRO.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.DRAWING.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.ONE_CLICK_VOICE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.PET_SINGING.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.AI_STORY_FAST.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.HOME_CHAT.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.GENERAL_SALE_ENTRY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN gets its own case number, 27, so a switch can give it a branch separate from
            // unlisted constants, which read 0.
            is[FeatureType.UNKNOWN.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$router$FeatureType = is;
        // Here CREATING is 1, FAILED 2 and SUCCESS 3, while TrialDisplaySwitchMaps numbers FAILED
        // 1 and CREATING 2, so a switch must read the table built for it.
        int[] is1 = new int[CreationStatus.values().length];
        try {
            is1[CreationStatus.CREATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CreationStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CreationStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all three entries are written, so it never holds a
        // partly filled table.
        $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus = is1;
    }
}
