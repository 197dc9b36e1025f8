/*
 * Carries one PlaybackException to two kinds of receiver. As a ListenerSet event it hands the
 * error to a Player.Listener, as onPlayerErrorChanged (variants 0 and 2) or onPlayerError (the
 * others), the order the base and legacy controllers notify them in. As a remote controller task it
 * always hands it, with the sequence number, to the callback's onPlayerError, and the variant
 * plays no part.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class p0_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final int variant;
    public final PlaybackException error;

    public p0_2(int i, PlaybackException playbackException) {
        this.variant = i;
        this.error = playbackException;
    }

    @Override
    public void invoke(Object object) {
        int i = this.variant;
        PlaybackException playbackException = this.error;
        // Variants 0 and 1 are the base controller's pair and variant 2 and any other value the
        // legacy controller's: each pair reports the error change, then the error.
        switch (i) {
            case 0:
                ((Player.Listener) object).onPlayerErrorChanged(playbackException);
                return;
            case 1:
                ((Player.Listener) object).onPlayerError(playbackException);
                return;
            case 2:
                ((Player.Listener) object).onPlayerErrorChanged(playbackException);
                return;
            default:
                ((Player.Listener) object).onPlayerError(playbackException);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onPlayerError(i, this.error);
    }
}
