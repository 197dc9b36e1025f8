/*
 * Holds the shared sign-in client builder (Play services' own). On class load it constructs, then
 * discards, Scope objects for "profile" and "email".
 */
package playservices;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;

public abstract class AuthScopes {
    public static final Api.AbstractClientBuilder scopeHelper = com.google.android.gms.signin.zad.zac;

    static {
        new Scope("profile");
        new Scope("email");
    }
}
