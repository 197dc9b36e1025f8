/*
 * Runnable that hands a ListenableFuture and a MediaBrowserServiceCompat.Result to one of three
 * MediaLibraryServiceLegacyStub routines. This lets the legacy browser reply be completed on
 * whatever executor runs it.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class s1_2 implements Runnable {
    public final int variant;
    public final ListenableFuture future;
    public final MediaBrowserServiceCompat.Result result;

    public s1_2(ListenableFuture future,
            MediaBrowserServiceCompat.Result result, int i) {
        this.variant = i;
        this.future = future;
        this.result = result;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ListenableFuture future = this.future;
        MediaBrowserServiceCompat.Result result = this.result;
        // Variant 0 selects d and 1 selects i. Variant 2, or any other value, selects p.
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.d(future, result);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.i(future, result);
                return;
            default:
                MediaLibraryServiceLegacyStub.p(future, result);
                return;
        }
    }
}
