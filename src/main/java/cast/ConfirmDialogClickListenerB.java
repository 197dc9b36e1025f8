/*
 * Binder interface of the cast framework's session manager
 * (com.google.android.gms.cast.framework.ISessionManager), as CastContextInterface.getSessionManager
 * returns it: the local implementation or a SessionManagerProxy.
 */
package cast;

import android.os.IInterface;

public interface ConfirmDialogClickListenerB extends IInterface {
}
