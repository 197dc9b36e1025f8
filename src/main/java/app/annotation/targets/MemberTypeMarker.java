package app.annotation.targets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Source-only marker for fields, methods and types. */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface MemberTypeMarker {
    /** Marker limited to methods. */
    @Target({ElementType.METHOD})
    @interface MethodOnlyMarker {
    }
}
