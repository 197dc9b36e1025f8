/*
 * Empty interface whose only content is the DependencyMarker annotation.
 */
package app.annotation;

import annotation.DependencyMarker;

@DependencyMarker
public interface MarkedInterface {
}
