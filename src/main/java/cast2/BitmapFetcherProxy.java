/*
 * Caller side of BitmapFetcher: it sends a uri over the remote binder and reads a Bitmap back.
 */
package cast2;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.k0_2;

public final class BitmapFetcherProxy extends com.google.android.gms.internal.cast.a_2
    implements BitmapFetcher {
  public BitmapFetcherProxy(IBinder remote, String descriptor, int stubVersion) {
    super(remote, descriptor, stubVersion);
  }

  @Override
  public final Bitmap fetchBitmap(final android.net.Uri address) throws RemoteException {
    // The uri is written into the parcel from G0 and sent to Q0 as transaction code 1. The reply
    // is read with Bitmap.CREATOR and recycled before the bitmap is returned.
    Parcel in = G0();
    k0_2.c(in, address);
    Parcel out = Q0(in, 1);

    Bitmap bitmap = (Bitmap) k0_2.a(out, Bitmap.CREATOR);

    out.recycle();
    return bitmap;
  }
}
