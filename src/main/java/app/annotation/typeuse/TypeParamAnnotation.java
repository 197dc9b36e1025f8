package app.annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ExtraMarker;
import metaannotations.InheritedMarker;
import metaannotations.NullabilityMarker;

/**
 * Annotation that can target both a TYPE_PARAMETER and a TYPE_USE position.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@NullabilityMarker
@ExtraMarker
@InheritedMarker
public @interface TypeParamAnnotation {
}
