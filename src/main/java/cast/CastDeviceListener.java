/*
 * Device connection and application-session callbacks. CastDeviceControllerProxy sends each one to
 * a remote listener, with wasLaunched and isMute travelling as ints.
 */
package cast;

import android.os.IInterface;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastDeviceListener extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String applicationSessionId, boolean wasLaunched);

    void onApplicationDisconnected(int statusCode);

    void onApplicationStatusChanged(int statusCode);

    void onConnected();

    void onConnectionFailed(ConnectionResult connectionResult);

    void onMuteChanged(boolean isMute);
}
