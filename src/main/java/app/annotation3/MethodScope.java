/*
 * Runtime-retained marker for methods and constructors, meta-tagged with ScopeMarker and
 * MethodMarker.
 */
package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.MethodMarker;
import markers.ScopeMarker;

/**
 * Method and constructor declarations
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ScopeMarker
@MethodMarker
public @interface MethodScope {

  // Package-private nested variant with the same targets but ScopeMarker only; it lacks
  // @Documented, so it stays out of generated API docs.
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @ScopeMarker
  @interface NestedMarker {}
}
