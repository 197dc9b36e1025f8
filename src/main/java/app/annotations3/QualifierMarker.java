/*
 * Element-free runtime annotation that javac allows only on methods, fields and type declarations;
 * it carries dagger.internal.Beta and is shown in generated Javadoc.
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
public @interface QualifierMarker {
}
