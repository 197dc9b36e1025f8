/*
 * Reacts to playback events and selection callbacks for one DubHistoryPopup. A playback that
 * completes or fails stops everything the popup is playing. Both selection outcomes, onSelect and
 * onDismiss, move the popup to its next page and load it, but only while AccountManager reports a
 * token.
 */
package com.yt.aispeed.pop.ai_broadcast;

import app.listener.SelectionListener;
import app.session.AccountManager;
import com.yt.aispeed.utils.AudioPlayer;
import com.yt.aispeed.utils.PlaybackStateListener;

public final class DubHistoryPopupCallback implements PlaybackStateListener, SelectionListener {

    public final DubHistoryPopup popup;

    public DubHistoryPopupCallback(DubHistoryPopup dubHistoryPopup) {
        this.popup = dubHistoryPopup;
    }

    @Override // app.listener.SelectionListener
    public boolean isEnabled() {
        return false;
    }

    @Override // com.yt.aispeed.utils.PlaybackStateListener
    public void onPlaybackStateChange(AudioPlayer.PlaybackState state) {
        // ERROR is handled the same way as COMPLETED; every other state leaves the playing items
        // alone.
        if (AudioPlayer.PlaybackState.COMPLETED == state || AudioPlayer.PlaybackState.ERROR == state) {
            popup.stopAllPlaying();
        }
    }

    @Override // app.listener.SelectionListener
    public void onDismiss() {
        if (AccountManager.INSTANCE.hasToken()) {
            DubHistoryPopup dubHistoryPopup = popup;
            // The page is incremented before it is loaded, so a popup on page 3 loads page 4;
            // without a token the page counter is not touched.
            dubHistoryPopup.setCurrentPage(dubHistoryPopup.getCurrentPage() + 1);
            dubHistoryPopup.getDataByPage(dubHistoryPopup.getCurrentPage());
        }
    }

    @Override // app.listener.SelectionListener
    public void onSelect() {
        if (AccountManager.INSTANCE.hasToken()) {
            DubHistoryPopup dubHistoryPopup = popup;
            dubHistoryPopup.setCurrentPage(dubHistoryPopup.getCurrentPage() + 1);
            dubHistoryPopup.getDataByPage(dubHistoryPopup.getCurrentPage());
        }
    }
}
