/*
 * Listens for audio playback state changes and pauses the trial details page's video player in
 * response, recording the pause in the activity's isVideoPaused flag. Only the states with ordinal
 * 5 and ordinal 6 act; lower ordinals are ignored.
 */
package com.yt.aispeed.feature.generated.trial;

import com.yt.aispeed.router.FeatureType;
import com.yt.aispeed.utils.AudioPlayer;
import com.yt.aispeed.utils.PlaybackStateListener;

import app.databinding.TrialDetailsBinding;

import kotlin.NoWhenBranchMatchedException;

/**
 * 音频播放状态监听器
 * 
 * 根据音频播放状态暂停体验详情页的视频
 */
public final class TrialPlaybackListener implements PlaybackStateListener {

    // 主活动引用
    public final TrialDetailsActivity activity;

    /**
     * 构造函数
     * 
     * @param activity 主活动引用
     */
    public TrialPlaybackListener(TrialDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理播放状态变化的方法
     * 
     * @param state 播放状态
     */
    @Override
    public final void onPlaybackStateChange(AudioPlayer.PlaybackState state) {
        // 处理播放状态变化
        int ordinal = state.ordinal();
        // Branches on the raw ordinal, so reordering the PlaybackState constants changes which
        // states pause the video; any ordinal above 6 throws NoWhenBranchMatchedException.
        switch (ordinal) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5:
                FeatureType featureType = activity.featureType;
                // For IMG2VIDEO and AUTO_VIDEO the player is left running, yet the paused flag
                // below is still set for every feature type; a null featureType makes this switch
                // throw NullPointerException.
                switch (featureType) {
                    case IMG2VIDEO: break;
                    case AUTO_VIDEO: break;
                    default: 
                        // 视频暂停逻辑
                        TrialDetailsBinding binding = (TrialDetailsBinding) activity.getMBinding();
                        binding.videoView.onVideoPause();
                        break;
                }
                activity.isVideoPaused = true;
                break;
            case 6:
                TrialDetailsActivity.Companion companion = TrialDetailsActivity.Companion;
                TrialDetailsBinding binding = (TrialDetailsBinding) activity.getMBinding();
                binding.videoView.onVideoPause();
                activity.isVideoPaused = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
