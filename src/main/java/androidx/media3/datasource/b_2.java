/*
 * Runs one of three deferred tasks chosen by the tag a, with the owner in b and the argument in c:
 * tags 0 and 1 call DataSourceBitmapLoader with bytes or a Uri, any other tag calls
 * FrameExtractorInternal.g with a completer.
 */
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.inspector.FrameExtractorInternal;

import java.util.concurrent.Callable;

public final class b_2 implements Callable {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;

    public b_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object call() {
        // b and c are cast to the types the tag expects, so a mismatched pair fails with
        // ClassCastException only when call runs.
        switch (this.a) {
            case 0:
                return DataSourceBitmapLoader.a(
                        (DataSourceBitmapLoader) this.b, (byte[]) this.c);
            case 1:
                return DataSourceBitmapLoader.c(
                        (DataSourceBitmapLoader) this.b, (Uri) this.c);
            default:
                return FrameExtractorInternal.g(
                        (FrameExtractorInternal) this.b,
                        (androidx.concurrent.futures.b_2) this.c);
        }
    }
}
