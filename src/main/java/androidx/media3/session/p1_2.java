/*
 * Holds one Player.Commands set and delivers it either to a controller through
 * MediaControllerStub.T0 or to a session-side controller callback through MediaSessionImpl.M. With
 * no variant, each interface has exactly one target.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class p1_2
        implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands commands;

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.T0(this.commands, mediaControllerImplBase);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.M(this.commands, controllerCb, i);
    }

    public p1_2(Player.Commands commands) {
        this.commands = commands;
    }
}
