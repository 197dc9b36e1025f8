/*
 * Cast context contract implemented remotely by CastContextProxy: fetch a Bundle and the discovery
 * and session managers, and register a j_2 listener.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.j_2;

public interface CastContextInterface extends IInterface {
    Bundle getCastBundle() throws RemoteException;

    DiscoveryManagerInterface getDiscoveryManager() throws RemoteException;

    ConfirmDialogClickListenerB getSessionManager() throws RemoteException;

    void registerListener(j_2 listener);
}
