// Stand-in for Android_CN_OAID (com.github.gzu-liyujiang), which no registry serves: this device has no vendor OAID service, so every lookup ends in onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.util.Log;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        Log.i("DeviceID", "getOAID: no OAID provider on this device");
        getter.onOAIDGetError(new OAIDException("OAID is not supported on this device"));
    }
}
