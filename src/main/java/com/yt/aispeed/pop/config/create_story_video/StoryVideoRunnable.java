/*
 * Deferred work for a CreateStoryVideoPopup, selected by the switcher passed at construction. Case
 * 0 simply fires the popup's onReady callback. Any other value clears the playing flags in the
 * popup's music config and then asks the popup to start a new playback.
 */
package com.yt.aispeed.pop.config.create_story_video;

import com.yt.aispeed.data.entity.MusicConfigBean;

import java.util.List;

public final class StoryVideoRunnable implements Runnable {
    public final int switcher;
    public final CreateStoryVideoPopup owner;

    public StoryVideoRunnable(CreateStoryVideoPopup createStoryVideoPopup, int i) {
        this.switcher = i;
        this.owner = createStoryVideoPopup;
    }

    @Override
    public final void run() {
        switch (this.switcher) {
            case 0:
                this.owner.onReady.invoke();
                return;
            default:
                // Every dub and music entry is marked not playing before the play request, so no
                // entry keeps a playing flag from an earlier choice; a null config or a null list
                // skips that loop.
                CreateStoryVideoPopup popup = this.owner;
                MusicConfigBean musicConfigBean = popup.musicConfig;
                if (musicConfigBean != null) {
                    List<MusicConfigBean.DubBean> list = musicConfigBean.getList();
                    if (list != null) {
                        for (MusicConfigBean.DubBean dubBean : list) {
                            dubBean.setPlaying(false);
                        }
                    }
                }
                MusicConfigBean musicConfigBean2 = popup.musicConfig;
                if (musicConfigBean2 != null) {
                    Iterable<MusicConfigBean.Music> musicList = musicConfigBean2.getMusic();
                    if (musicList != null) {
                        for (MusicConfigBean.Music music : musicList) {
                            music.setPlaying(false);
                        }
                    }
                }
                // progress is divided by 10 on the way out, so a progress of 50 is passed as 5.
                popup.onPlayRequest.invoke(popup.storyId, popup.segmentIndex, popup.speakerId, popup.progress / 10, popup.loop);
                return;
        }
    }
}
