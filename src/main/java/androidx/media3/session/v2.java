/*
 * Session task that casts the session to MediaLibrarySessionImpl and returns the result of one of
 * two MediaSessionStub routines. Each routine is given the captured media id, the caller and the
 * sequence number.
 */
package androidx.media3.session;

public final class v2 implements MediaSessionStub.SessionTask {
    public final int variant;
    public final String mediaId;

    public v2(String mediaId,
            int i) {
        this.variant = i;
        this.mediaId = mediaId;
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl,
            MediaSession.ControllerInfo controllerInfo, int i) {
        int i2 = this.variant;
        String mediaId = this.mediaId;
        // The cast is unconditional, so a session that is not a library session fails here before
        // either branch.
        MediaLibrarySessionImpl mediaLibrarySessionImpl =
                (MediaLibrarySessionImpl) mediaSessionImpl;
        // Variant 0 selects m2, and any other value selects e1.
        switch (i2) {
            case 0:
                return MediaSessionStub.m2(mediaId, mediaLibrarySessionImpl,
                        controllerInfo, i);
            default:
                return MediaSessionStub.e1(mediaId, mediaLibrarySessionImpl,
                        controllerInfo, i);
        }
    }
}
