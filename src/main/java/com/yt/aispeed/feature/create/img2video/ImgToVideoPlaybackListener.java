/*
 * Playback-state listener for ImgToVideoActivity that reacts only to the states with ordinals 5
 * and 6. For those, it clears the playing flag on every music item in the background-music list
 * and refreshes those rows. Ordinals 0 to 4 are ignored.
 */
package com.yt.aispeed.feature.create.img2video;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CreateImgToVideoBinding;

import com.yt.aispeed.data.entity.MusicConfigBean;
import com.yt.aispeed.utils.AudioPlayer;
import com.yt.aispeed.utils.PlaybackStateListener;

import adapter.BgmAdapter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * 音频播放状态监听
 */
public final class ImgToVideoPlaybackListener implements PlaybackStateListener {
    public final ImgToVideoActivity activity;

    public ImgToVideoPlaybackListener(ImgToVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChange(AudioPlayer.PlaybackState state) {
        // Switching on ordinal ties these cases to the declaration order of
        // AudioPlayer$PlaybackState. Reordering that enum changes which states reset the list, and
        // an ordinal above 6 throws NoWhenBranchMatchedException.
        switch (state.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            case 5:
            case 6:
                // 清除列表中所有音乐的播放标记
                RecyclerView.Adapter adapter = ((CreateImgToVideoBinding) activity.getMBinding()).bgMusicList.getAdapter();
                // Nothing happens if the list has no adapter or the adapter is not a BgmAdapter.
                if (adapter != null && adapter instanceof BgmAdapter) {
                    BgmAdapter bgmAdapter = (BgmAdapter) adapter;
                    List<MusicConfigBean.Music> items = (List<MusicConfigBean.Music>) bgmAdapter.getItems();
                    if (!items.isEmpty()) {
                        for (MusicConfigBean.Music music : items) {
                            music.setPlaying(false);
                        }
                        // One range update covers every row. An empty list skips both the loop and
                        // the refresh.
                        bgmAdapter.notifyItemRangeChanged(0, bgmAdapter.getItemCount());
                    }
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
