/*
 * Carries an id, a count and library params into one of two callback shapes. On the controller
 * side it casts the controller to MediaBrowserImplBase and notifies it of changed search results
 * (variant 0) or changed children (the others). On the session side it always tells the callback,
 * with the sequence number, that search results changed, ignoring the variant. The controller-side
 * run has the shape of media3's MediaControllerStub.ControllerTask, which is private to that class
 * and so cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class o1_2
        implements MediaSessionImpl.RemoteControllerTask {
    public final int variant;
    public final String id;
    public final int count;
    public final MediaLibraryService.LibraryParams libraryParams;

    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        String str = this.id;
        int i = this.count;
        MediaBrowserImplBase mediaBrowserImplBase =
                (MediaBrowserImplBase) mediaControllerImplBase;
        switch (this.variant) {
            case 0:
                mediaBrowserImplBase.notifySearchResultChanged(str, i, libraryParams);
                return;
            default:
                mediaBrowserImplBase.notifyChildrenChanged(str, i, libraryParams);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        String str = this.id;
        int i3 = this.count;
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        controllerCb.onSearchResultChanged(i, str, i3, libraryParams);
    }

    /**
     * Argument order differs from field order: the first int is the count and the third is the
     * variant. For example, o1_2(5, "x", 0, p) means count 5, variant 0, so run notifies the browser's
     * search result change ("x", 5, p).
     */
    public o1_2(int i, String str, int i2, MediaLibraryService.LibraryParams libraryParams) {
        this.variant = i2;
        this.id = str;
        this.count = i;
        this.libraryParams = libraryParams;
    }
}
