/*
 * A six-argument callback that ignores all its arguments and returns Unit, because both
 * switch branches return that same value.
 */
package com.yt.aispeed.pop.panel;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public final class PanelResultCallback implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final int switcher;

    public PanelResultCallback(int i) {
        this.switcher = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.switcher) {
            case 0:
                return unitValue;
            default:
                return unitValue;
        }
    }
}
