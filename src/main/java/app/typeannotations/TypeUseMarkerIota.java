/*
 * Presence-only type annotation for type uses and type parameters; runtime retention keeps it
 * readable by reflection, and NullabilityMarker meta-annotates it.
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
public @interface TypeUseMarkerIota {
}
