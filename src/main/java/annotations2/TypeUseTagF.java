/*
 * Runtime annotation for type uses and type parameters, documented and meta-annotated with
 * NullabilityMarker and ExtraMarker, but not with TypeUseMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ExtraMarker;
import metaannotations.NullabilityMarker;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@NullabilityMarker
@ExtraMarker
@Documented
public @interface TypeUseTagF
{
}
