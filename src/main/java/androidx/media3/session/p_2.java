/*
 * Binds a MediaControllerImplBase and a variant so that one object can serve three roles. It can
 * be a ListenerSet event delivered to each Player.Listener. It can be an iteration-finished event
 * that also receives a FlagSet. It can be a remote session task that receives the session binder
 * and the next sequence number. The variant chooses the target in the first and third roles, but
 * the iteration-finished path ignores it and always calls F0. The variant numbers overlap across
 * roles, so the same number leads to different routines depending on which method is called.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class p_2
        implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, ListenerSet.IterationFinishedEvent {
    public final int variant;
    public final MediaControllerImplBase controller;

    /**
     * Besides the listener, this overload receives a FlagSet, and F0 gets both. The variant is not
     * consulted.
     */
    @Override
    public void invoke(Object object, FlagSet flagSet) {
        MediaControllerImplBase.F0(this.controller, (Player.Listener) object, flagSet);
    }

    @Override
    public void invoke(Object object) {
        int i = this.variant;
        MediaControllerImplBase mediaControllerImplBase = this.controller;
        // For listener events, variant 0 maps to v and every other variant maps to n0.
        switch (i) {
            case 0:
                MediaControllerImplBase.v(mediaControllerImplBase, (Player.Listener) object);
                return;
            default:
                MediaControllerImplBase.n0(mediaControllerImplBase, (Player.Listener) object);
                return;
        }
    }

    public p_2(MediaControllerImplBase
            mediaControllerImplBase, int i) {
        this.variant = i;
        this.controller = mediaControllerImplBase;
    }

    /**
     * The same session binder and sequence number reach every branch unchanged, so only the chosen
     * routine decides how they are used.
     */
    @Override
    public void run(IMediaSession mediaSession, int nextSequenceNumber) {
        int i = this.variant;
        MediaControllerImplBase mediaControllerImplBase = this.controller;
        // Remote tasks list variants 1 to 8 and 10 to 15. Variant 9, variant 0 and any value above
        // 15 fall to the default and run n. For example, variants 9 and 16 both call n.
        switch (i) {
            case 1:
                MediaControllerImplBase.B(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 2:
                MediaControllerImplBase.S(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 3:
                MediaControllerImplBase.f(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 4:
                MediaControllerImplBase.Q0(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 5:
                MediaControllerImplBase.C(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 6:
                MediaControllerImplBase.r(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 7:
                MediaControllerImplBase.z(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 8:
                MediaControllerImplBase.K(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 10:
                MediaControllerImplBase.k(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 11:
                MediaControllerImplBase.q1(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 12:
                MediaControllerImplBase.m0(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 13:
                MediaControllerImplBase.L0(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 14:
                MediaControllerImplBase.s(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            case 15:
                MediaControllerImplBase.Z0(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
            default:
                MediaControllerImplBase.n(mediaControllerImplBase, mediaSession, nextSequenceNumber);
                return;
        }
    }
}
