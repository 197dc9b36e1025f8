/*
 * Runtime-retained marker annotation with no elements, restricted to methods, fields and type
 * declarations, and meta-annotated with dagger.internal.Beta like its package neighbours.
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
public @interface ComponentMarker {
}
