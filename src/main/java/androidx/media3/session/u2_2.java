/*
 * Holds a MediaSessionStub and two integers and can act as either of two player tasks. As a
 * controller player task it calls E1 with the player and caller. As a media item player task it
 * calls W1 with the same arguments plus the list of media items. There is no variant, so the
 * interface used decides the routine.
 */
package androidx.media3.session;

import java.util.List;

public final class u2_2 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask {
    public final MediaSessionStub stub;
    public final int firstArg;
    public final int secondArg;

    public u2_2(MediaSessionStub stub, int i, int i2) {
        this.stub = stub;
        this.firstArg = i;
        this.secondArg = i2;
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        int i = this.firstArg;
        int i2 = this.secondArg;
        MediaSessionStub.E1(this.stub, i, i2, playerWrapper, controllerInfo);
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo,
            List mediaItems) {
        int i = this.firstArg;
        int i2 = this.secondArg;
        MediaSessionStub.W1(this.stub, i, i2, playerWrapper, controllerInfo, mediaItems);
    }
}
