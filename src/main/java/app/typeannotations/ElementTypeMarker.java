/*
 * Type-use and type-parameter marker kept at runtime whose meta-annotation is ElementMarker rather
 * than NullabilityMarker, setting it apart from its package neighbours.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ElementMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ElementMarker
public @interface ElementTypeMarker {
}
