/*
 * Element-free runtime annotation that javac allows only on methods, fields and type declarations;
 * it carries dagger.f_2 and is shown in generated Javadoc.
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
public @interface QualifierMarker {
}
