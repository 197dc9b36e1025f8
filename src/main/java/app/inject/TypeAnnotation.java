package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 只能在类型上使用
 */
@Target({ElementType.TYPE})
public @interface TypeAnnotation {
}
