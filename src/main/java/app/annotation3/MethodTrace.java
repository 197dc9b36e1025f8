/*
 * Runtime-retained, documented marker for methods and constructors, meta-tagged with TraceMarker.
 */
package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.TraceMarker;

/**
 * Method and constructor declarations
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@TraceMarker
public @interface MethodTrace {

  // Repeats the outer targets and marker but is package-private, so only code in this package can
  // apply it.
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @TraceMarker
  @interface NestedTrace {}
}
