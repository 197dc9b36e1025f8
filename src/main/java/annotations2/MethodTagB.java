/*
 * Runtime-retained marker for methods alone, visible through reflection, listed in generated docs
 * and meta-annotated with MethodMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.MethodMarker;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
@Documented
@MethodMarker
public @interface MethodTagB
{
}
