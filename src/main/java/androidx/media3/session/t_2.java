/*
 * Delivers one float to either of two receivers. As a ListenerSet event it reaches Player.Listener
 * objects as onVolumeChanged, whatever the variant. As a controller task it reaches a session
 * controller callback's onVolumeChanged with the sequence number, and there too the variant plays no
 * part.
 */
package androidx.media3.session;

import android.os.RemoteException;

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
        // Variant 0 and any other value report the volume the same way.
        switch (i) {
            case 0:
                ((Player.Listener) object).onVolumeChanged(value);
                return;
            default:
                ((Player.Listener) object).onVolumeChanged(value);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onVolumeChanged(i, this.value);
    }
}
