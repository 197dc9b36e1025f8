package app.annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.InheritedMarker;
import metaannotations.NullabilityMarker;
import metaannotations.QualifierMarker;

/**
 * Annotation with an <em>empty</em> {@link Target#value()} array.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@NullabilityMarker
@InheritedMarker
@QualifierMarker
public @interface UnusedTargetAnnotation {
}
