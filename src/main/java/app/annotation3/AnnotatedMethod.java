package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import markers.AnnotationMarker;
import markers.MethodMarker;

/**
 * Method and constructor declarations
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@MethodMarker
@AnnotationMarker
public @interface AnnotatedMethod {}
