/*
 * Carries an owner object and a float into two kinds of task. As a remote session task it treats
 * the owner as a MediaControllerImplBase and picks one of three routines by variant. As a
 * legacy-stub session task it treats the owner as a MediaSessionLegacyStub and always calls B,
 * ignoring the variant.
 */
package androidx.media3.session;

public final class s_2
        implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    public final int variant;
    /**
     * Typed as Object because its real class depends on which run method will be called. Calling
     * the run that does not match the owner throws ClassCastException.
     */
    public final Object owner;
    public final float value;

    @Override
    public void run(IMediaSession mediaSession, int nextSequenceNumber) {
        Object obj = this.owner;
        float f = this.value;
        // Variant 0 goes to i1 and 1 goes to f0. Every other value goes to P.
        switch (this.variant) {
            case 0:
                MediaControllerImplBase.i1((MediaControllerImplBase) obj, f, mediaSession,
                        nextSequenceNumber);
                return;
            case 1:
                MediaControllerImplBase.f0((MediaControllerImplBase) obj, f, mediaSession,
                        nextSequenceNumber);
                return;
            default:
                MediaControllerImplBase.P((MediaControllerImplBase) obj, f, mediaSession,
                        nextSequenceNumber);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.B((MediaSessionLegacyStub) this.owner, this.value,
                controllerInfo);
    }

    public s_2(Object obj,
            float f, int i) {
        this.variant = i;
        this.owner = obj;
        this.value = f;
    }
}
