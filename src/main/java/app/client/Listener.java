/*
 * Generic interface with no members that carries the dependency annotation.
 */
package app.client;

import annotation.DependencyMarker;

@DependencyMarker
public interface Listener<L> {}
