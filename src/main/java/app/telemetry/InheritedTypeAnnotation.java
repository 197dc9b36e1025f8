/*
 * Applies only to types; declared @Inherited and kept in source only, so the compiler drops it
 * after compiling.
 */
package app.telemetry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface InheritedTypeAnnotation {}
