/*
 * Member-less marker annotation, readable by reflection at runtime, that the compiler accepts only
 * on methods, fields and types, and that carries dagger.f_2.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@dagger.f_2
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InjectableMarker {
}
