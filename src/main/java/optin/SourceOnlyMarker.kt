package optin

import app.coroutine.h
import app.coroutine.y_2

/**
 * 仅保留在源码中的类标记注解。
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@h
@y_2
annotation class SourceOnlyMarker
