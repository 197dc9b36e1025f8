/*
 * Marker subtype of Provider that adds no members.
 */
package app.inject;

import javax.inject.Provider;

public interface SimpleProvider<T> extends Provider<T> {
}
