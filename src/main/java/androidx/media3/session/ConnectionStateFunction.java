/*
 * Function that rebuilds a CommandButton from a Bundle for the session interface version stored in
 * value. Modes 0 to 2 stand for the button lists of ConnectionState and the others for those of
 * MediaControllerStub; all of them rebuild the button the same way.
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
            return CommandButton.fromBundle((Bundle) bundle, value);
        case 1:
            return CommandButton.fromBundle((Bundle) bundle, value);
        case 2:
            return CommandButton.fromBundle((Bundle) bundle, value);
        case 3:
            return CommandButton.fromBundle((Bundle) bundle, value);
        default:
            return CommandButton.fromBundle((Bundle) bundle, value);
    }
  }
}
