/*
 * Delivers one boolean to either of two receivers. As a ListenerSet event it always reaches each
 * Player.Listener through MediaControllerImplBase.K0. As a controller task it reaches a session
 * controller callback through one of three PlayerListener routines picked by variant.
 */
package androidx.media3.session;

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
        MediaControllerImplBase.K0(onOffOrEnabled, listener);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        int i2 = this.variant;
        boolean z = this.flag;
        // Variant 1 goes to q and 2 goes to n. Variant 0 and any other value fall to y.
        switch (i2) {
            case 1:
                MediaSessionImpl.PlayerListener.q(z, controllerCb, i);
                return;
            case 2:
                MediaSessionImpl.PlayerListener.n(z, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.y(z, controllerCb, i);
                return;
        }
    }
}
