/*
 * Marker annotation without elements, kept in class files and visible to reflection, applicable
 * only to methods, fields and types, and annotated dagger.internal.Beta.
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
public @interface ScopeMarker {
}
