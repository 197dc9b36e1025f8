/*
 * Runtime marker whose empty @Target forbids writing it on any declaration or type use; it can
 * appear only as an element value inside another annotation.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.InheritedMarker;
import metaannotations.NullabilityMarker;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullabilityMarker
@InheritedMarker
public @interface NoTargetMarker {
}
