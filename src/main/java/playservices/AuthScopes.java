/*
 * Holds a shared y0_2 built with 4. On class load it constructs, then discards, Scope objects for
 * "profile" and "email".
 */
package playservices;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.cast.y0_2;

public abstract class AuthScopes {
    public static final y0_2 scopeHelper = new y0_2(4);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
