/*
 * Session task that casts the session to MediaLibrarySessionImpl and returns the future of its
 * get-item (variant 0) or unsubscribe request, each given the caller and the captured media id. It has the shape of media3's MediaSessionStub.SessionTask, which is private to that class and
 * so cannot be implemented here.
 */
package androidx.media3.session;

public final class v2 {
    public final int variant;
    public final String mediaId;

    public v2(String mediaId,
            int i) {
        this.variant = i;
        this.mediaId = mediaId;
    }

    public final Object run(MediaSessionImpl mediaSessionImpl,
            MediaSession.ControllerInfo controllerInfo, int i) {
        int i2 = this.variant;
        String mediaId = this.mediaId;
        // The cast is unconditional, so a session that is not a library session fails here before
        // either branch.
        MediaLibrarySessionImpl mediaLibrarySessionImpl =
                (MediaLibrarySessionImpl) mediaSessionImpl;
        // Variant 0 gets the item, and any other value unsubscribes.
        switch (i2) {
            case 0:
                return mediaLibrarySessionImpl.onGetItemOnHandler(controllerInfo, mediaId);
            default:
                return mediaLibrarySessionImpl.onUnsubscribeOnHandler(controllerInfo, mediaId);
        }
    }
}
