/*
 * Carries an id, a count and library params into one of two callback shapes. On the controller
 * side it casts the controller to MediaBrowserImplBase and forwards to one of two
 * MediaControllerStub routines by variant. On the session side it always forwards to
 * MediaLibrarySessionImpl.N with the callback and sequence number, ignoring the variant.
 */
package androidx.media3.session;

public final class o1_2
        implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int variant;
    public final String id;
    public final int count;
    public final MediaLibraryService.LibraryParams libraryParams;

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        String str = this.id;
        int i = this.count;
        MediaBrowserImplBase mediaBrowserImplBase =
                (MediaBrowserImplBase) mediaControllerImplBase;
        switch (this.variant) {
            case 0:
                MediaControllerStub.Z0(str, i, libraryParams, mediaBrowserImplBase);
                return;
            default:
                MediaControllerStub.B0(str, i, libraryParams, mediaBrowserImplBase);
                return;
        }
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        String str = this.id;
        int i3 = this.count;
        MediaLibraryService.LibraryParams libraryParams = this.libraryParams;
        MediaLibrarySessionImpl.N(str, i3, libraryParams, controllerCb, i);
    }

    /**
     * Argument order differs from field order: the first int is the count and the third is the
     * variant. For example, o1_2(5, "x", 0, p) means count 5, variant 0, so run sends Z0("x", 5,
     * p, browser).
     */
    public o1_2(int i, String str, int i2, MediaLibraryService.LibraryParams libraryParams) {
        this.variant = i2;
        this.id = str;
        this.count = i;
        this.libraryParams = libraryParams;
    }
}
