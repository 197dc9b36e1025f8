/*
 * AsyncFunction that takes a LibraryResult from an earlier future and returns the next future from
 * one of two MediaLibraryServiceLegacyStub routines, passing the captured stub along.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class v1_2 implements AsyncFunction {
    public final int variant;
    public final MediaLibraryServiceLegacyStub stub;

    public v1_2(MediaLibraryServiceLegacyStub stub,
            int i) {
        this.variant = i;
        this.stub = stub;
    }

    @Override
    public final ListenableFuture apply(Object object) {
        int i = this.variant;
        MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.stub;
        // Any input other than a LibraryResult throws ClassCastException before either routine
        // runs.
        LibraryResult libraryResult = (LibraryResult) object;
        // Variant 0 goes to l, and all other values go to n.
        switch (i) {
            case 0:
                return MediaLibraryServiceLegacyStub.l(mediaLibraryServiceLegacyStub,
                        libraryResult);
            default:
                return MediaLibraryServiceLegacyStub.n(mediaLibraryServiceLegacyStub,
                        libraryResult);
        }
    }
}
