/*
 * Holds a registration together with the wrapped listener for it. RegistrationTask stores these
 * pairs in a connection's listener map, keyed by IdentityKey.
 */
package app.client;

import app.pathparse.TypedWrapper;

public final class RegistrationPair {

    public final android.support.v4.media.session.d0_2 registration;

    public final TypedWrapper listener;

    public RegistrationPair(android.support.v4.media.session.d0_2 registration, TypedWrapper listener) {
        this.registration = registration;
        this.listener = listener;
    }
}
