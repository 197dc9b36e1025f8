/*
 * Bundles session commands with player commands and delivers both in one call. The pair goes
 * either to a controller through MediaControllerStub.a1 or to a session-side controller callback,
 * with its sequence number, through MediaSessionImpl.I. There is no variant, so each path has a
 * single target.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class q1_2
        implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands sessionCommands;
    public final Player.Commands playerCommands;

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        SessionCommands sessionCommands = this.sessionCommands;
        Player.Commands commands = this.playerCommands;
        MediaControllerStub.a1(sessionCommands, commands, mediaControllerImplBase);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.I(this.sessionCommands, this.playerCommands, controllerCb, i);
    }

    public q1_2(SessionCommands sessionCommands,
            Player.Commands commands) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = commands;
    }
}
