/*
 * Serves two unrelated interfaces with one object: as a remote caller it turns a service binder
 * into a string through one of three static readers picked by the type code, and as a deep-link
 * callback it forwards each result to SolarEngine.a.
 */
package app.oaid;

import android.os.IBinder;
import android.os.RemoteException;

import com.reyun.plugin.oaid.OAIDException;
import com.reyun.plugin.oaid.impl.MsaImpl;
import com.reyun.plugin.oaid.impl.OAIDService;
import com.reyun.plugin.oaid.impl.QikuImpl;
import com.reyun.plugin.oaid.impl.SamsungImpl;
import com.reyun.solar.engine.DeepLinkCallBack;
import com.reyun.solar.engine.core.SolarEngine;
import com.reyun.solar.engine.infos.DeeplinkInfo;

public final class OaidServiceCallback implements OAIDService.RemoteCaller, DeepLinkCallBack{
    public final int type;

    public OaidServiceCallback(int type) {
        this.type = type;
    }

    @Override
    public final String callRemoteInterface(IBinder binder) throws RemoteException, OAIDException {
        // Codes 0 and 1 have their own readers; every other code, negative included, falls to
        // SamsungImpl.a.
        switch (type){
            case 0:
                return MsaImpl.a(binder);
            case 1:
                return QikuImpl.a(binder);
            default:
                return SamsungImpl.a(binder);
        }
    }

    @Override
    public final void onReceived(int code, DeeplinkInfo info) {
        // The type code plays no part here; code and info are passed on unchanged.
        SolarEngine.a(code, info);
    }
}
