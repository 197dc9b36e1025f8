/*
 * Coroutine exception handler registered under the caller's context key; it logs the failure
 * through XLog, prints the stack trace and never rethrows.
 */
package app.coroutine3

import com.elvishew.xlog.XLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AppCoroutineExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        XLog.e("CCK-AppCoroutineExceptionHandler appScopeError, ".plus(exception.stackTraceToString()))

        //处理全局携程异常
        exception.printStackTrace()
    }
}
