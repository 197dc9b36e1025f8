/*
 * Maps JumpSource ordinals to case numbers: HOME_MAIN_MENU_CLICK gives 1 and HOME_FOOTER_MENU
 * gives 2. Every other ordinal stays 0, and each store is guarded separately against
 * NoSuchFieldError.
 */
package com.yt.aispeed.feature.home;

import com.yt.aispeed.router.JumpSource;

/** Ordinal lookup table used by switches over {@link JumpSource}. */
public abstract class JumpSourceMapping {

    public static final int[] $SwitchMap$com$yt$aispeed$router$JumpSource;

    static {
        int[] ordinals = new int[JumpSource.values().length];
        try {
            ordinals[JumpSource.HOME_MAIN_MENU_CLICK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JumpSource.HOME_FOOTER_MENU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$router$JumpSource = ordinals;
    }
}
