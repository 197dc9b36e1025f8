/*
 * Session task that carries a media id and library params into a library session request. It casts
 * the session to MediaLibrarySessionImpl and returns the future of its search (variant 0) or
 * subscribe request. It has the shape of media3's MediaSessionStub.SessionTask, which is private to that class and
 * so cannot be implemented here.
 */
package androidx.media3.session;

public final class s3_2 {
    public final int variant;
    public final String mediaId;
    public final MediaLibraryService.LibraryParams libraryParams;

    /**
     * The variant is the middle parameter, between the id and the params. For example, s3_2("m",
     * 1, p) makes run call x1.
     */
    public s3_2(String mediaId,
            int i, MediaLibraryService.LibraryParams libraryParams) {
        this.variant = i;
        this.mediaId = mediaId;
        this.libraryParams = libraryParams;
    }

    public final Object run(MediaSessionImpl mediaSessionImpl,
            MediaSession.ControllerInfo controllerInfo, int i) {
        int i2 = this.variant;
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        String mediaId = this.mediaId;
        // The cast is unconditional, so running this on a non-library session throws
        // ClassCastException before either branch.
        MediaLibrarySessionImpl mediaLibrarySessionImpl =
                (MediaLibrarySessionImpl) mediaSessionImpl;
        // Variant 0 searches and others subscribe. Both receive the caller unchanged.
        switch (i2) {
            case 0:
                return mediaLibrarySessionImpl.onSearchOnHandler(controllerInfo, mediaId,
                        libraryParams);
            default:
                return mediaLibrarySessionImpl.onSubscribeOnHandler(controllerInfo, mediaId,
                        libraryParams);
        }
    }
}
