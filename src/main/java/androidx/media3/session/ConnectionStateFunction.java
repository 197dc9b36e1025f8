/*
 * Function that passes a stored int and a Bundle to one of five static methods. Modes 0 to 2 use
 * ConnectionState a, b and c, mode 3 uses MediaControllerStub.f1, and any other mode uses
 * MediaControllerStub.c1.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.base.Function;

public final class ConnectionStateFunction implements Function {

  public final int mode;
  public final int value;

  /**
   * Parameters are value then mode, and the input to apply must be a Bundle or the cast throws.
   */
  public ConnectionStateFunction(int value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final Object apply(Object bundle) {
    switch (mode) {
        case 0:
            return ConnectionState.a(value, (Bundle) bundle);
        case 1:
            return ConnectionState.b(value, (Bundle) bundle);
        case 2:
            return ConnectionState.c(value, (Bundle) bundle);
        case 3:
            return MediaControllerStub.f1(value, (Bundle) bundle);
        default:
            return MediaControllerStub.c1(value, (Bundle) bundle);
    }
  }
}
