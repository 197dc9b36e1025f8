/*
 * Holds one Player.Commands set and delivers it either to a controller through its
 * onAvailableCommandsChangedFromPlayer or to a session-side controller callback through the
 * callback's method of that name. With no variant, each path has exactly one target. The
 * controller-side run has the shape of media3's MediaControllerStub.ControllerTask, which is
 * private to that class and so cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;

public final class p1_2
        implements MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands commands;

    public void run(MediaControllerImplBase mediaControllerImplBase) {
        mediaControllerImplBase.onAvailableCommandsChangedFromPlayer(this.commands);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onAvailableCommandsChangedFromPlayer(i, this.commands);
    }

    public p1_2(Player.Commands commands) {
        this.commands = commands;
    }
}
