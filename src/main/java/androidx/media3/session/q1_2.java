/*
 * Bundles session commands with player commands and delivers both in one call. The pair goes
 * either to a controller or to a session-side controller callback, with its sequence number, through
 * their onAvailableCommandsChangedFromSession. There is no variant, so each path has a single
 * target. The controller-side run has the shape of media3's MediaControllerStub.ControllerTask,
 * which is private to that class and so cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;

public final class q1_2
        implements MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands sessionCommands;
    public final Player.Commands playerCommands;

    public void run(MediaControllerImplBase mediaControllerImplBase) {
        SessionCommands sessionCommands = this.sessionCommands;
        Player.Commands commands = this.playerCommands;
        mediaControllerImplBase.onAvailableCommandsChangedFromSession(sessionCommands, commands);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onAvailableCommandsChangedFromSession(i, this.sessionCommands, this.playerCommands);
    }

    public q1_2(SessionCommands sessionCommands,
            Player.Commands commands) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = commands;
    }
}
