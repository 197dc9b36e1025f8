/*
 * Delivers one boolean to either of two receivers. As a ListenerSet event it always reaches each
 * Player.Listener as onShuffleModeEnabledChanged. As a controller task it reaches a session
 * controller callback as one of three changes picked by variant: is-playing, is-loading or
 * shuffle-mode.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class t0_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final int variant;
    public final boolean flag;

    public t0_2(boolean onOffOrEnabled,
            int i) {
        this.variant = i;
        this.flag = onOffOrEnabled;
    }

    /**
     * The variant is ignored here, so every instance reaches listeners in the same way.
     */
    @Override
    public void invoke(Object object) {
        boolean onOffOrEnabled = this.flag;
        Player.Listener listener = (Player.Listener) object;
        listener.onShuffleModeEnabledChanged(onOffOrEnabled);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        int i2 = this.variant;
        boolean z = this.flag;
        // Variant 1 reports is-playing and 2 is-loading. Variant 0 and any other value report the
        // shuffle mode.
        switch (i2) {
            case 1:
                controllerCb.onIsPlayingChanged(i, z);
                return;
            case 2:
                controllerCb.onIsLoadingChanged(i, z);
                return;
            default:
                controllerCb.onShuffleModeEnabledChanged(i, z);
                return;
        }
    }
}
