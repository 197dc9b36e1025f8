/*
 * Runtime type-use and type-parameter marker with no elements; alone in this package, it carries
 * three meta-annotations: NullabilityMarker, ExtraMarker and ContainerMarker, so reflection finds
 * all three on its declaration.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ContainerMarker;
import metaannotations.ExtraMarker;
import metaannotations.NullabilityMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullabilityMarker
@ExtraMarker
@ContainerMarker
public @interface TypeUseMarkerPsi {
}
