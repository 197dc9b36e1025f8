/*
 * Receives binder transactions for the progress publisher interface named in the constructor and
 * forwards bitmap fetch progress to a BitmapProgressListener.
 */
package cast2;

import android.os.Parcel;

import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.y_2;

public final class BitmapProgressPublisherStub extends y_2 implements ProgressPublisher {
  public final BitmapProgressListener publisher;

  public BitmapProgressPublisherStub(BitmapProgressListener publisher) {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher", 0);
    this.publisher = publisher;
  }

  @Override
  public final boolean B0(int code, Parcel data, Parcel reply) {
    // Code 1 carries two longs, progress then total, which are passed to
    // BitmapProgressListener.reportProgress as a Long pair. Code 2 answers with a fixed int. Any
    // other code returns false and is left unhandled here.
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      reply.writeNoException();
      reply.writeInt(12451000);
      return true;
    }

    long progress = data.readLong();
    long total = data.readLong();
    k0_2.b(data);
    BitmapProgressListener.reportProgress(
        publisher,
        new Long[] {
          progress,
          total,
        });


    reply.writeNoException();
    return true;
  }
}
