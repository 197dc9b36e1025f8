/*
 * Runtime annotation for type uses and type parameters, documented and carrying NullabilityMarker,
 * InheritedMarker and QualifierMarker; reflection on annotated types can see it.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.InheritedMarker;
import metaannotations.NullabilityMarker;
import metaannotations.QualifierMarker;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@NullabilityMarker
@InheritedMarker
@QualifierMarker
@Documented
public @interface TypeUseTagH
{
}
