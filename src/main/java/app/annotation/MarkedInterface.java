/*
 * Empty interface whose only content is the DependencyMarker annotation.
 */
package app.annotation;

import app.dependency.DependencyMarker;

@DependencyMarker
public interface MarkedInterface {
}
