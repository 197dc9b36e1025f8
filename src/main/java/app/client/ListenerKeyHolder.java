/*
 * Mutable holder of a value and its identity key. Volatile fields make writes from one thread
 * visible to others.
 */
package app.client;

public final class ListenerKeyHolder {

    public volatile Object value;

    public volatile IdentityKey key;
}
