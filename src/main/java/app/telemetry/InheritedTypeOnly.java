/*
 * Marker for type declarations only, flagged @Inherited and source-retained, so it never appears
 * in class files.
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
public @interface InheritedTypeOnly {}
