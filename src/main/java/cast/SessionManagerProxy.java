/*
 * Caller side of a remote cast session manager: wraps the binder CastContextProxy.getSessionManager
 * reads back, for the given descriptor.
 */
package cast;

import android.os.IBinder;

import com.google.android.gms.internal.cast.a_2;

public final class SessionManagerProxy extends a_2 implements ConfirmDialogClickListenerB {
    public SessionManagerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
