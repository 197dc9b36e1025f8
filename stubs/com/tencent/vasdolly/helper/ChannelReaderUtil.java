// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper), which no registry serves: the APK carries no
// channel block here, so there is no channel (null), as the real reader answers for an unsigned-channel APK.
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.util.Log;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        Log.i("VasDolly", "no channel in " + context.getPackageName());
        return null;
    }
}
