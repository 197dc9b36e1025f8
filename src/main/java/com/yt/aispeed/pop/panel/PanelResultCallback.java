/*
 * A six-argument callback that ignores all its arguments and returns eg.p0_2.a, because both
 * switch branches return that same value.
 */
package com.yt.aispeed.pop.panel;

import xg.t_2;

public final class PanelResultCallback implements t_2 {
    public final int switcher;

    public PanelResultCallback(int i) {
        this.switcher = i;
    }

    @Override // xg.t_2
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        eg.p0_2 unitValue = eg.p0_2.a;
        switch (this.switcher) {
            case 0:
                return unitValue;
            default:
                return unitValue;
        }
    }
}
