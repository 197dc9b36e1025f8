/*
 * Told when the app comes to the foreground (f) or goes to the background (a); j_2 notifies every
 * registered one as its visibility stub receives the change.
 */
package com.google.android.gms.internal.cast;

public interface i_2 {
    void f();

    void a();
}
