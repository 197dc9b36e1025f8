package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 不会保存在 class 字节码文件中,注解只在源码存活
 */
@Documented // 将此注解包含在 Javadoc 中
@Retention(RetentionPolicy.SOURCE)
public @interface DocumentedSourceAnnotation {
}
