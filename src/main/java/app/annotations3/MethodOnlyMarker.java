/*
 * Element-free runtime marker that the compiler accepts only on method declarations; unlike the
 * other markers in this package, it carries no dagger.f_2.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodOnlyMarker {
}
