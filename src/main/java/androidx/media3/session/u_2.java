/*
 * Carries a pair of integers to three kinds of receiver, each with one fixed routine. A controller
 * gets them through MediaControllerStub.V0. A session controller callback gets them, with its
 * sequence number, through PlayerListener.x. Each Player.Listener in a ListenerSet gets them
 * through MediaControllerImplBase.l. On every path the first value stays ahead of the second.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class u_2
        implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int firstArg;
    public final int secondArg;

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        int i = this.firstArg;
        int i2 = this.secondArg;
        MediaControllerStub.V0(i, i2, mediaControllerImplBase);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        int i2 = this.firstArg;
        int i3 = this.secondArg;
        MediaSessionImpl.PlayerListener.x(i2, i3, controllerCb, i);
    }

    @Override
    public void invoke(Object object) {
        int i = this.firstArg;
        int i2 = this.secondArg;
        MediaControllerImplBase.l(i, i2, (Player.Listener) object);
    }

    public u_2(int i, int i2) {
        this.firstArg = i;
        this.secondArg = i2;
    }
}
