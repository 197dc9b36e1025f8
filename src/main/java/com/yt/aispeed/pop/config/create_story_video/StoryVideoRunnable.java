/*
 * Deferred work for a CreateStoryVideoPopup, selected by the switcher passed at construction. Case
 * 0 simply fires the popup's cancel callback. Any other value clears the playing flags in the
 * popup's music config and then hands the choices to the popup's confirm callback.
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
                this.owner.getCancel().invoke();
                return;
            default:
                // Every dub and music entry is marked not playing before the play request, so no
                // entry keeps a playing flag from an earlier choice; a null config or a null list
                // skips that loop.
                CreateStoryVideoPopup popup = this.owner;
                MusicConfigBean musicConfigBean = popup.getMusicConfigBean();
                if (musicConfigBean != null) {
                    List<MusicConfigBean.DubBean> list = musicConfigBean.getList();
                    if (list != null) {
                        for (MusicConfigBean.DubBean dubBean : list) {
                            dubBean.setPlaying(false);
                        }
                    }
                }
                MusicConfigBean musicConfigBean2 = popup.getMusicConfigBean();
                if (musicConfigBean2 != null) {
                    Iterable<MusicConfigBean.Music> musicList = musicConfigBean2.getMusic();
                    if (musicList != null) {
                        for (MusicConfigBean.Music music : musicList) {
                            music.setPlaying(false);
                        }
                    }
                }
                // The speed is kept tenfold for the seek bar and divided by 10 on the way out, so
                // 15 is passed as the rate 1.5.
                popup.getConfirm().invoke(popup.getMMusic(), popup.getMDubBean(), popup.getSize(), popup.getSeekBarSpeed() / 10, popup.getSeekBarIntonation());
                return;
        }
    }
}
