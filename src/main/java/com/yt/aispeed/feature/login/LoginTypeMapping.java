/*
 * Maps LoginType ordinal 0 to case 1 and leaves every other ordinal at 0. Because the index is a
 * literal, case 1 always means whichever constant is declared first.
 */
package com.yt.aispeed.feature.login;

/** Ordinal lookup table used by switches over {@link LoginType}. */
public abstract class LoginTypeMapping {

    public static final int[] $SwitchMap$com$yt$aispeed$feature$login$LoginType;

    static {
        int[] loginTypes = new int[LoginType.values().length];
        try {
            LoginType.Companion companion = LoginType.Companion;
            loginTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$feature$login$LoginType = loginTypes;
    }
}
