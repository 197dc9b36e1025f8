/*
 * Runnable that completes a MediaBrowserServiceCompat.Result from a finished ListenableFuture, in
 * one of three ways: the extras of a custom action's SessionResult, one browser item, or a list of
 * browser items cut to the binder size limit. A failed future is logged and answered with an error
 * (custom action) or a null result. This lets the legacy browser reply be completed on whatever
 * executor runs it.
 */
package androidx.media3.session;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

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
        // Variant 0 is the custom action and 1 the single item. Variant 2, or any other value, is the
        // item list.
        switch (i) {
            case 0:
                try {
                    SessionResult sessionResult = (SessionResult) Assertions.checkNotNull(future.get(), "SessionResult must not be null");
                    result.sendResult(sessionResult.extras);
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Custom action failed", e);
                    result.sendError(null);
                }
                return;
            case 1:
                try {
                    result.sendResult((MediaBrowserCompat.MediaItem) future.get());
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Library operation failed", e);
                    result.sendResult(null);
                }
                return;
            default:
                try {
                    List items = (List) future.get();
                    result.sendResult(items == null ? null : MediaUtils.truncateListBySize(items, 262144));
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Library operation failed", e);
                    result.sendResult(null);
                }
                return;
        }
    }
}
