/*
 * Forwards device and application events to a remote listener. Each method writes its arguments
 * into G0()'s parcel and passes it with a fixed code to R0, without reading a reply. The codes are
 * 1 connected, 2 status changed, 3 connection failed, 4 application connected, 5 disconnected and
 * 6 mute changed.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.k0_2;

public final class CastDeviceControllerProxy extends a_2 implements CastDeviceListener {
    public CastDeviceControllerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // cast.CastDeviceListener
    public final void onConnected() {
        Parcel parcel = G0();
        int i = k0_2.a;
        // The only argument sent is a single 0 int.
        parcel.writeInt(0);
        R0(parcel, 1);
    }

    @Override // cast.CastDeviceListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Parcel parcel = G0();
        // The ConnectionResult is handed to k0_2.c, as is the metadata in onApplicationConnected.
        k0_2.c(parcel, connectionResult);
        R0(parcel, 3);
    }

    @Override // cast.CastDeviceListener
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String applicationSessionId, boolean wasLaunched) {
        Parcel parcel = G0();
        k0_2.c(parcel, applicationMetadata);
        parcel.writeString(applicationStatus);
        parcel.writeString(applicationSessionId);
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(wasLaunched ? 1 : 0);
        R0(parcel, 4);
    }

    @Override // cast.CastDeviceListener
    public final void onApplicationStatusChanged(int statusCode) {
        Parcel parcel = G0();
        parcel.writeInt(statusCode);
        R0(parcel, 2);
    }

    @Override // cast.CastDeviceListener
    public final void onApplicationDisconnected(int statusCode) {
        Parcel parcel = G0();
        parcel.writeInt(statusCode);
        R0(parcel, 5);
    }

    @Override // cast.CastDeviceListener
    public final void onMuteChanged(boolean isMute) {
        Parcel parcel = G0();
        int i = k0_2.a;
        parcel.writeInt(isMute ? 1 : 0);
        // A trailing 0 int follows the mute flag, so the receiver reads two ints.
        parcel.writeInt(0);
        R0(parcel, 6);
    }
}
