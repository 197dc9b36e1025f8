/*
 * Marker subtype of Provider that adds no members.
 */
package app.inject;

import app.provider.Provider;

public interface SimpleProvider<T> extends Provider<T> {
}
