/*
 * Turns a failed request's Throwable into what the screens show and log: the server's message and
 * code for an answer that said "failed" (ParseException), the HTTP status for a non-2xx answer,
 * and a fixed text for no network or a timeout. The Throwable extensions beside it say the same.
 */
package errors

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

object ErrorMessageUtils {

    /** 错误码：服务端返回的 code，HTTP 错误为状态码，其它为 -1 */
    @JvmStatic
    fun getErrorCode(t: Throwable): Int = when (t) {
        is ParseException -> t.errorCode.toIntOrNull() ?: -1
        is HttpStatusCodeException -> t.statusCode
        else -> -1
    }

    /** 错误信息 */
    @JvmStatic
    fun getErrorMessage(t: Throwable): String = when (t) {
        is UnknownHostException, is ConnectException -> "当前无网络，请检查你的网络设置"
        is SocketTimeoutException -> "连接超时,请稍后再试"
        is HttpStatusCodeException -> "网络异常(${t.statusCode})，请稍后再试"
        else -> t.message ?: t.toString()
    }

    @JvmStatic
    fun getErrorMsg(t: Throwable): String = getErrorMessage(t)

    @JvmStatic
    fun getMessage(t: Throwable): String = getErrorMessage(t)

    @JvmStatic
    fun errorMessage(t: Throwable): String = getErrorMessage(t)

    @JvmStatic
    fun errorMsg(t: Throwable): String = getErrorMessage(t)

    @JvmStatic
    fun message(t: Throwable): String = getErrorMessage(t)

    @JvmStatic
    fun errorCode(t: Throwable): Int = getErrorCode(t)

    @JvmStatic
    fun code(t: Throwable): Int = getErrorCode(t)
}
