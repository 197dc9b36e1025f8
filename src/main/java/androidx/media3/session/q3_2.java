/*
 * Session task that wraps another SessionTask and routes it, with the session, caller and sequence
 * number, through one of two MediaSessionStub routines. It returns whatever object that routine
 * returns.
 */
package androidx.media3.session;

public final class q3_2 implements MediaSessionStub.SessionTask {
    public final int variant;
    public final MediaSessionStub.SessionTask task;

    public q3_2(MediaSessionStub.SessionTask
            sessionTask, int i) {
        this.variant = i;
        this.task = sessionTask;
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl,
            MediaSession.ControllerInfo controllerInfo, int i) {
        int i2 = this.variant;
        MediaSessionStub.SessionTask sessionTask = this.task;
        // Variant 0 casts the session to MediaLibrarySessionImpl before calling y1, so on a plain
        // session it fails with ClassCastException. Other variants pass the session unchanged to
        // Y1.
        switch (i2) {
            case 0:
                return MediaSessionStub.y1(sessionTask, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.Y1(sessionTask, mediaSessionImpl, controllerInfo, i);
        }
    }
}
