/*
 * AsyncFunction that chains a second asynchronous step after a LibraryResult arrives. It captures
 * the library session, the calling controller, a media id and library params. When the result is
 * a successful browsable item it tells the controller (unless it is a legacy one, version 0) that
 * the item's children changed and answers a void result; otherwise it answers the result's error
 * code (or bad value for a non-browsable success). The answer is an already-completed future
 * for the chain to follow.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class r1_2 implements AsyncFunction {
    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String mediaId;
    public final MediaLibraryService.LibraryParams libraryParams;

    /**
     * The constructor takes the session before the controller; apply uses each under its own name.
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
        if (libraryResult.resultCode != LibraryResult.RESULT_SUCCESS || libraryResult.value == null
                || ((MediaItem) libraryResult.value).mediaMetadata.isBrowsable == null
                || !((MediaItem) libraryResult.value).mediaMetadata.isBrowsable) {
            return Futures.immediateFuture(LibraryResult.ofError(
                    libraryResult.resultCode != LibraryResult.RESULT_SUCCESS ? libraryResult.resultCode : LibraryResult.RESULT_ERROR_BAD_VALUE));
        }
        if (controllerInfo.getControllerVersion() != 0) {
            mediaLibrarySession.notifyChildrenChanged(controllerInfo, str, Integer.MAX_VALUE, libraryParams);
        }
        return Futures.immediateFuture(LibraryResult.ofVoid());
    }
}
