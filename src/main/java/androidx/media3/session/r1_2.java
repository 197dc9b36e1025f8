/*
 * AsyncFunction that chains a second asynchronous step after a LibraryResult arrives. It captures
 * the library session, the calling controller, a media id and library params. It then passes them
 * with the incoming result to MediaLibrarySession.Callback.a and returns that future for the chain
 * to follow.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class r1_2 implements AsyncFunction {
    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String mediaId;
    public final MediaLibraryService.LibraryParams libraryParams;

    /**
     * The constructor takes the session before the controller, but Callback.a receives the
     * controller first, so the order must not be mixed up when editing either side.
     */
    public r1_2(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo controller, String mediaId,
            MediaLibraryService.LibraryParams libraryParams) {
        this.controller = controller;
        this.session = session;
        this.mediaId = mediaId;
        this.libraryParams = libraryParams;
    }

    @Override
    public final ListenableFuture apply(Object object) {
        MediaLibraryService.MediaLibrarySession mediaLibrarySession = this.session;
        MediaSession.ControllerInfo controllerInfo = this.controller;
        String str = this.mediaId;
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        // The input to apply must be a LibraryResult, or the cast throws ClassCastException before
        // the callback runs.
        LibraryResult libraryResult = (LibraryResult) object;
        return MediaLibraryService.MediaLibrarySession.Callback.a(controllerInfo, mediaLibrarySession, str,
                libraryParams, libraryResult);
    }
}
