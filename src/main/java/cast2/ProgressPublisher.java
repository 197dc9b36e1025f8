/*
 * Binder interface through which the cast framework reports bitmap fetch progress
 * (com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher);
 * BitmapProgressPublisherStub is the local side.
 */
package cast2;

import android.os.IInterface;

public interface ProgressPublisher extends IInterface {
}
