/*
 * The app's visibility listener as the cast context sees it: a local binder stub (CastContextStub
 * answers its calls) registered through CastContextInterface.registerListener. It remembers the
 * last visibility reported in g (1 foreground, 2 background, 0 none yet) and notifies the i_2
 * listeners in b.
 */
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.internal.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import cast.CastContextStub;

public class j_2 extends CastContextStub {
    public static final Logger h = new Logger("AppVisibilityListener");

    public final Set<i_2> b = new CopyOnWriteArraySet<>();

    public int g;

    public j_2() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener", 0);
    }
}
