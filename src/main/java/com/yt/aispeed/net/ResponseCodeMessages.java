/*
 * Holds a lookup table pairing server response codes with their messages, built once when the
 * class loads. It also has a helper that resolves a string resource through the application
 * instance's resources. The table is declared as Object, so callers must cast it before they can
 * look up a code. The helper returns an empty string rather than null when no resources or string
 * are found.
 */
package com.yt.aispeed.net;

import android.content.res.Resources;

import com.yt.aispeed.AiSpeedApplication;
import com.yt.aispeed.net.entity.ResponseCodeEnum;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ResponseCodeMessages {
    // Maps each response code to its message.
    public static final Object messageMap = MapsKt.mapOf(new Pair[]{new Pair(ResponseCodeEnum.ERROR_9999.getCode(), ResponseCodeEnum.ERROR_9999.getMessage()), new Pair(ResponseCodeEnum.ERROR_10001.getCode(), ResponseCodeEnum.ERROR_10001.getMessage()), new Pair(ResponseCodeEnum.ERROR_10002.getCode(), ResponseCodeEnum.ERROR_10002.getMessage()), new Pair(ResponseCodeEnum.ERROR_10003.getCode(), ResponseCodeEnum.ERROR_10003.getMessage()), new Pair(ResponseCodeEnum.ERROR_10004.getCode(), ResponseCodeEnum.ERROR_10004.getMessage()), new Pair(ResponseCodeEnum.ERROR_200001.getCode(), ResponseCodeEnum.ERROR_200001.getMessage()), new Pair(ResponseCodeEnum.ERROR_200002.getCode(), ResponseCodeEnum.ERROR_200002.getMessage()), new Pair(ResponseCodeEnum.ERROR_200003.getCode(), ResponseCodeEnum.ERROR_200003.getMessage()), new Pair(ResponseCodeEnum.ERROR_300001.getCode(), ResponseCodeEnum.ERROR_300001.getMessage()), new Pair(ResponseCodeEnum.ERROR_300002.getCode(), ResponseCodeEnum.ERROR_300002.getMessage()), new Pair(ResponseCodeEnum.ERROR_400002.getCode(), ResponseCodeEnum.ERROR_400002.getMessage()), new Pair(ResponseCodeEnum.ERROR_400003.getCode(), ResponseCodeEnum.ERROR_400003.getMessage()), new Pair(ResponseCodeEnum.ERROR_400004.getCode(), ResponseCodeEnum.ERROR_400004.getMessage()), new Pair(ResponseCodeEnum.ERROR_400005.getCode(), ResponseCodeEnum.ERROR_400005.getMessage()), new Pair(ResponseCodeEnum.ERROR_400006.getCode(), ResponseCodeEnum.ERROR_400006.getMessage()), new Pair(ResponseCodeEnum.ERROR_400007.getCode(), ResponseCodeEnum.ERROR_400007.getMessage()), new Pair(ResponseCodeEnum.ERROR_400008.getCode(), ResponseCodeEnum.ERROR_400008.getMessage()), new Pair(ResponseCodeEnum.ERROR_400009.getCode(), ResponseCodeEnum.ERROR_400009.getMessage()), new Pair(ResponseCodeEnum.ERROR_400010.getCode(), ResponseCodeEnum.ERROR_400010.getMessage()), new Pair(ResponseCodeEnum.ERROR_500000.getCode(), ResponseCodeEnum.ERROR_500000.getMessage()), new Pair(ResponseCodeEnum.ERROR.getCode(), ResponseCodeEnum.ERROR.getMessage())});

    /**
     * Resolves a string resource id through the application-wide instance, so no Activity context
     * is needed, but the application instance must be available at call time.
     */
    public static final String getString(int i) {
        Resources resources = AiSpeedApplication.Companion.getINSTANCE().getResources();
        // Both the resources and the looked-up string are checked against null, and either one
        // missing gives the empty string.
        if (resources != null) {
            String string = resources.getString(i);
            if (string != null) {
                return string;
            }
        }
        return "";
    }
}
