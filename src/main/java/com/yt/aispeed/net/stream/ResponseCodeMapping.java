/*
 * Builds a table indexed by ResponseCodeEnum ordinal that maps ERROR_TOKEN, ERROR_400002 and
 * ERROR_400003 to the case numbers 1 to 3. Every other entry stays 0.
 */
package com.yt.aispeed.net.stream;

import com.yt.aispeed.net.entity.ResponseCodeEnum;

public abstract class ResponseCodeMapping {
    public static final int[] $SwitchMap$com$yt$aispeed$net$entity$ResponseCodeEnum;

    static {
        int[] is = new int[ResponseCodeEnum.values().length];
        try {
            is[ResponseCodeEnum.ERROR_TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ResponseCodeEnum.ERROR_400002.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ResponseCodeEnum.ERROR_400003.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$net$entity$ResponseCodeEnum = is;
    }
}
