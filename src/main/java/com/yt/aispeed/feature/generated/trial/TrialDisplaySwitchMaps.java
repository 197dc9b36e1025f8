/*
 * Builds static lookup tables that turn an enum constant's ordinal into a small case number, so
 * switch statements on trial display modes, creation statuses and the other enums named in the
 * fields can branch on a plain int. All tables are filled once, in the static initializer, when
 * the class is first used, and are never written afterwards. Each entry is set inside its own try
 * block, so a constant missing at run time leaves its slot at 0 instead of failing class loading.
 * A 0 slot matches no case and falls through to a switch's default branch.
 */
package com.yt.aispeed.feature.generated.trial;

import com.yt.aispeed.data.entity.works.CreationStatus;
import com.yt.aispeed.pop.AIWatermarkConfirmDialog;
import com.yt.aispeed.pop.VideoDownloadOverlayDialog;
import com.yt.aispeed.router.FeatureType;
import com.yt.aispeed.widget.VideoGenerateStateView;

/**
 * 体验详情页使用的枚举 switch 映射表
 */
public abstract class TrialDisplaySwitchMaps {
    public static final int[] $SwitchMap$com$yt$aispeed$router$FeatureType$TrialDisplayMode;
    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus;
    public static final int[] $SwitchMap$com$yt$aispeed$widget$VideoGenerateStateView$BtnType;
    // 实际按 FeatureType 的序号建立
    public static final int[] $SwitchMap$com$yt$aispeed$pop$VideoDownloadOverlayDialog$DownloadMode;

    static {
        // Sized by the enum's own constant count so every ordinal is a valid index; slots not set
        // below stay 0.
        int[] is = new int[FeatureType.TrialDisplayMode.values().length];
        try {
            // Example: if BLUR_PRESET_VIDEO_OR_IMAGE has ordinal 2, is[2] becomes 1 and a switch
            // over this table takes its first case for that mode.
            is[FeatureType.TrialDisplayMode.BLUR_PRESET_VIDEO_OR_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TrialDisplayMode.BLUR_LOCAL_VIDEO_WITH_DELAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TrialDisplayMode.BLUR_WITH_IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeatureType.TrialDisplayMode.BLUR_WITH_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$router$FeatureType$TrialDisplayMode = is;
        // Case numbers here are FAILED 1, CREATING 2 and SUCCESS 3, which differ from the
        // CreationStatus table in WorksSwitchMaps, so each table only pairs with the switch
        // written against it.
        int[] is1 = new int[CreationStatus.values().length];
        try {
            is1[CreationStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CreationStatus.CREATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CreationStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus = is1;
        int[] is2 = new int[VideoGenerateStateView.BtnType.values().length];
        try {
            // These slots are filled by fixed position rather than by looking up each constant's
            // ordinal.
            is2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VideoGenerateStateView.BtnType type = VideoGenerateStateView.BtnType.GO_TRY_TEMPLATE;
            is2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VideoGenerateStateView.BtnType type = VideoGenerateStateView.BtnType.RETRY;
            is2[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VideoGenerateStateView.BtnType type = VideoGenerateStateView.BtnType.GO_GALLERY;
            is2[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] is3 = new int[AIWatermarkConfirmDialog.AIMarkChoice.values().length];
        try {
            is3[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AIWatermarkConfirmDialog.AIMarkChoice choice = AIWatermarkConfirmDialog.AIMarkChoice.WITH_AI_MARK;
            is3[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$widget$VideoGenerateStateView$BtnType = is2;
        int[] is4 = new int[VideoDownloadOverlayDialog.DownloadMode.values().length];
        try {
            is4[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VideoDownloadOverlayDialog.DownloadMode mode = VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY;
            is4[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] is5 = new int[FeatureType.values().length];
        try {
            is5[FeatureType.IMG2VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is5[FeatureType.AUTO_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$pop$VideoDownloadOverlayDialog$DownloadMode = is5;
    }
}
