/*
 * Throwable extensions for a failed request's message and code, as ErrorMessageUtils gives them.
 */
package errors

val Throwable.errorMsg: String
    get() = ErrorMessageUtils.getErrorMessage(this)

val Throwable.errorCode: Int
    get() = ErrorMessageUtils.getErrorCode(this)

fun Throwable.errorMsg(): String = ErrorMessageUtils.getErrorMessage(this)

fun Throwable.errorCode(): Int = ErrorMessageUtils.getErrorCode(this)

fun Throwable.errorMessage(): String = ErrorMessageUtils.getErrorMessage(this)

fun Throwable.toErrorMessage(): String = ErrorMessageUtils.getErrorMessage(this)
