/*
 * Supplier whose mode picks the source. Mode 0 returns MediaSessionImpl.K(), mode 1 returns
 * DefaultMediaNotificationProvider.a(), and any other mode returns SimpleBitmapLoader.c().
 */
package androidx.media3.session;

import com.google.common.base.Supplier;

public final class ValueSupplier implements Supplier {

  public final int mode;

  public ValueSupplier(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object get() {
    switch (mode) {
        case 0:
            return MediaSessionImpl.K();
        case 1:
            // The int from a() is boxed with Integer.valueOf because get must return an Object.
            return Integer.valueOf(DefaultMediaNotificationProvider.a());
        default:
            return SimpleBitmapLoader.c();
    }
  }
}
