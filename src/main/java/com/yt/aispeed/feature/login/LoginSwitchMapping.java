/*
 * Builds ordinal-to-case tables for LoginType and BindingType; a RequestStateEnum table is also
 * built but not kept. Array indexes are written as literals rather than read from constants, so
 * each table follows the enums' declaration order.
 */
package com.yt.aispeed.feature.login;

import com.drasalio.android.base.entity.RequestStateEnum;

/** Ordinal lookup tables used by switches over {@link LoginType} and {@link BindingType}. */
public abstract class LoginSwitchMapping {

    public static final int[] $SwitchMap$com$yt$aispeed$feature$login$LoginType;
    public static final int[] $SwitchMap$com$yt$aispeed$feature$login$BindingType;

    static {
        // LoginType ordinals 0 through 5 map to cases 1 through 6. If the enum has fewer than six
        // constants, the literal index throws ArrayIndexOutOfBoundsException. The catches handle
        // only NoSuchFieldError, so that exception would escape the static initializer.
        int[] loginTypes = new int[LoginType.values().length];
        try {
            loginTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$feature$login$LoginType = loginTypes;
        // In this table, BindingType ordinal 1 maps to case 1, ordinal 0 to case 2 and ordinal 2
        // to case 3.
        int[] bindingTypes = new int[BindingType.values().length];
        try {
            bindingTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BindingType type = BindingType.WECHAT;
            bindingTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BindingType type = BindingType.WECHAT;
            bindingTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        // This table is sized by RequestStateEnum. Ordinal 0 maps to case 1 and every other
        // ordinal stays 0.
        int[] requestStates = new int[RequestStateEnum.values().length];
        try {
            requestStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$feature$login$BindingType = bindingTypes;
    }
}
