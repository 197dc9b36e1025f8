/*
 * Table from Lifecycle.Event ordinal to a small case number: ON_RESUME gives 1, ON_PAUSE 2,
 * ON_DESTROY 3, and every other event 0.
 */
package com.yt.aispeed.utils;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventOrdinalMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // A NoSuchFieldError for a missing constant is caught, so that entry simply stays 0.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
