/*
 * Runtime annotation placeable on any type use or type parameter, documented and meta-annotated
 * only with ElementMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.ElementMarker;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ElementMarker
@Documented
public @interface TypeUseTagG
{
}
