/*
 * Element-free runtime annotation allowed on type uses and type-parameter declarations; because it
 * lacks FIELD or METHOD targets, it attaches to types only.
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
public @interface TypeUseMarkerZeta {
}
