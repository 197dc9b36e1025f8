/*
 * Binder interface of the app's visibility listener (foreground/background), answered locally by
 * CastContextStub.
 */
package cast;

import android.os.IInterface;

public interface AppVisibilityListener extends IInterface {
}
