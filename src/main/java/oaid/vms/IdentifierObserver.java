/*
 * Content observer that reruns OaidClient.queryIdentifier for its stored type whenever the
 * observed identifier changes, and only logs when no client was attached.
 */
package oaid.vms;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

public final class IdentifierObserver extends ContentObserver {
    public OaidClient client;
    public int type;

    @Override
    public final void onChange(boolean selfChange) {
        if (client != null) {
            OaidClient.queryIdentifier(type);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }

    public IdentifierObserver(Handler handler) {
        super(handler);
    }
}
