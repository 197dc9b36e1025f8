/*
 * Delivers one float to either of two receivers. As a ListenerSet event it reaches Player.Listener
 * objects through one of two MediaControllerImplBase routines chosen by variant. As a controller
 * task it reaches a session controller callback through PlayerListener.j with the sequence number,
 * and there the variant plays no part.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class t_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final int variant;
    public final float value;

    public t_2(float value, int i) {
        this.variant = i;
        this.value = value;
    }

    @Override
    public void invoke(Object object) {
        int i = this.variant;
        float value = this.value;
        // Variant 0 goes to q0, and any other value goes to c.
        switch (i) {
            case 0:
                MediaControllerImplBase.q0(value, (Player.Listener) object);
                return;
            default:
                MediaControllerImplBase.c(value, (Player.Listener) object);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.j(this.value, controllerCb, i);
    }
}
