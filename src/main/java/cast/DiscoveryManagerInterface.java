/*
 * Binder interface of the cast framework's discovery manager
 * (com.google.android.gms.cast.framework.IDiscoveryManager): hands back the discovery manager as a
 * wrapped object. DiscoveryManagerProxy is the remote side.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DiscoveryManagerInterface extends IInterface {
    IObjectWrapper getDiscoveryManager() throws RemoteException;
}
