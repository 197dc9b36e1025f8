/*
 * Type-use and type-parameter marker with no elements; runtime retention exposes it through
 * AnnotatedType, and it carries the NullabilityMarker meta-annotation.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.NullabilityMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullabilityMarker
public @interface TypeUseMarkerRho {
}
