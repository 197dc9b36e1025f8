/*
 * Base for local BitmapFetcher implementations, constructed through y_2 with a null descriptor and
 * STUB_VERSION 0.
 */
package cast2;

import com.google.android.gms.internal.cast.y_2;

public abstract class BitmapFetcherStubBase extends y_2 implements BitmapFetcher {
  public static final int STUB_VERSION = 0;
  protected BitmapFetcherStubBase() {
    super(null, STUB_VERSION);
  }
}
