/*
 * Carries one PlaybackException to two kinds of receiver. As a ListenerSet event it hands the
 * error to a Player.Listener through one of four static routines, split by variant between the
 * base and legacy controller implementations. As a remote controller task it always forwards to
 * PlayerListener.c with the callback and sequence number, and the variant plays no part.
 */
package androidx.media3.session;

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
        // Variants 0 and 1 route to MediaControllerImplBase. Variant 2 and any other value route
        // to MediaControllerImplLegacy.
        switch (i) {
            case 0:
                MediaControllerImplBase.N(playbackException, (Player.Listener) object);
                return;
            case 1:
                MediaControllerImplBase.o(playbackException, (Player.Listener) object);
                return;
            case 2:
                MediaControllerImplLegacy.i(playbackException, (Player.Listener) object);
                return;
            default:
                MediaControllerImplLegacy.b(playbackException, (Player.Listener) object);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.c(this.error, controllerCb, i);
    }
}
