/*
 * Declares a documented type-use annotation that is kept at runtime and applies to type uses and
 * type parameters. It is tagged with NullabilityMarker, ContainerMarker, InheritedMarker and
 * QualifierMarker.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ContainerMarker;
import metaannotations.InheritedMarker;
import metaannotations.NullabilityMarker;
import metaannotations.QualifierMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@NullabilityMarker
@ContainerMarker
@InheritedMarker
@QualifierMarker
public @interface GuardedType {
}
