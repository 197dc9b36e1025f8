/*
 * Ties a CoroutineScope to a View's window attachment through the shared map in ViewScopeRegistry,
 * which holds scopes weakly and is always locked while read or written. On attach, the scope is
 * registered under a key resolved from the view, and any other scope already held there is
 * cancelled. On detach, the registered scope and this scope are cancelled and the entry is
 * removed.
 */
package app.coroutine3

import android.view.View
import com.elvishew.xlog.XLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class ViewLifecycleJobBinder(val key: String, val job: CoroutineScope) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Only the part before the first colon is passed on, so "feed:3" gives "feed"; a key with
        // no colon passes null.
        val sharedKey = if (key.contains(":")) key.substringBefore(":", key) else null
        val resolvedKey = ViewScopeRegistry.resolveKey(v, sharedKey)
        synchronized(ViewScopeRegistry.registry) {
            val existingRef = ViewScopeRegistry.registry[resolvedKey]
            val existingScope = existingRef?.get()

            // A live registration of this same scope is left as it is, so repeated attaches do not
            // cancel it.
            if (existingScope != null && existingScope.isActive && existingScope == job) {
                // 同键同作用域，不重复处理
                return
            }

            // 不同作用域或多余作用域，取消旧的
            existingScope?.cancel()

            // 注册当前作用域
            ViewScopeRegistry.registry[resolvedKey] = WeakReference(job)
        }
    }

    /**
     * The listener is removed first, so this runs once per binding; any error is logged, not
     * thrown.
     */
    override fun onViewDetachedFromWindow(view: View) {
        try {
            view.removeOnAttachStateChangeListener(this)
            val sharedKey = if (key.contains(":")) key.substringBefore(":", key) else null
            val resolvedKey = ViewScopeRegistry.resolveKey(view, sharedKey)
            synchronized(ViewScopeRegistry.registry) {
                val scope = ViewScopeRegistry.registry[resolvedKey]?.get()
                scope?.cancel()
                ViewScopeRegistry.registry.remove(resolvedKey)
            }
            job.cancel()
        } catch (e: Throwable) {
            XLog.e("CKK-CoroutineHelper, error when unbindViewLifeCycle $e")
        }
    }
}
