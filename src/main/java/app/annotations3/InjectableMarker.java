/*
 * Member-less marker annotation, readable by reflection at runtime, that the compiler accepts only
 * on methods, fields and types, and that carries dagger.internal.Beta.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@dagger.internal.Beta
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InjectableMarker {
}
