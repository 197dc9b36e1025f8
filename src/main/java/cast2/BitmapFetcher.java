/*
 * Binder interface for fetching a Bitmap for a Uri, implemented remotely by BitmapFetcherProxy and
 * locally by BitmapFetcherStubBase subclasses.
 */
package cast2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface BitmapFetcher extends IInterface {
  /** Fetches the bitmap according to the specified `uri` and return the fetched bitmap. */
  Bitmap fetchBitmap(Uri uri) throws RemoteException;
}
