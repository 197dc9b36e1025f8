/*
 * Method-only annotation kept at run time, so reflection can read it; it is documented and itself
 * carries MethodMarker.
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
public @interface MethodTagA
{
}
