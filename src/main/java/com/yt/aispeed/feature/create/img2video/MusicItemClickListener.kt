/*
 * Handles taps in the background-music list. The tapped track becomes selected and toggles
 * playback, while every other track is deselected and marked not playing. The selection is
 * mirrored onto the activity's selectedMusic and musicVolume, with a no-voice entry clearing both,
 * and then the whole list is redrawn.
 */
package com.yt.aispeed.feature.create.img2video

import adapter.BgmAdapter
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.MusicConfigBean

class MusicItemClickListener(
    val activity: ImgToVideoActivity,
    val adapter: BgmAdapter
) : BaseQuickAdapter.OnItemClickListener<MusicConfigBean.Music> {

    override fun onClick(adapter: BaseQuickAdapter<MusicConfigBean.Music, *>, view: View, position: Int) {
        // Playback is paused before any change, so a track that was playing stops even when a
        // different one is tapped.
        activity.audioPlayer.pauseByUser()
        this.adapter.items.forEachIndexed { index, item ->
            val music = item as MusicConfigBean.Music
            if (index == position) {
                activity.selectedMusic = if (music.isNoVoice) null else music
                activity.musicVolume = if (music.isNoVoice) null else "50"
                music.isSelect = true
                if (music.isNoVoice) {
                    music.isPlaying = false
                    activity.audioPlayer.pauseByUser()
                } else if (music.isPlaying) {
                    music.isPlaying = false
                    activity.audioPlayer.pauseByUser()
                } else {
                    music.isPlaying = true
                    // A blank or missing URL still marks the item as playing, but the player is
                    // not started.
                    music.url?.takeIf { it.isNotBlank() }?.let {
                        activity.audioPlayer.play(view.context, it, 8)
                    }
                }
            } else {
                music.isSelect = false
                music.isPlaying = false
            }
        }

        this.adapter.notifyItemRangeChanged(0, this.adapter.itemCount)
    }
}
