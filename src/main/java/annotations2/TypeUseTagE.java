/*
 * Runtime-retained annotation for type uses and type parameters, readable through reflection on
 * annotated types; it is documented and carries TypeUseMarker, NullabilityMarker and ExtraMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ExtraMarker;
import metaannotations.NullabilityMarker;
import metaannotations.TypeUseMarker;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeUseMarker
@NullabilityMarker
@ExtraMarker
@Documented
public @interface TypeUseTagE
{
}
