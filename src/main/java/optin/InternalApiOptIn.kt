package optin

import app.coroutine.y_2
import kotlin.RequiresOptIn

/**
 * 需要显式 opt-in 的标记注解，只能用于注解类。
 */
@MustBeDocumented
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@y_2
annotation class InternalApiOptIn
