/*
 * The shared map ViewLifecycleJobBinder keeps its view-bound CoroutineScopes in. Scopes are held
 * weakly, and callers lock the map itself while they read or write it. A shared key names the
 * entry when one is given; otherwise the entry belongs to the one view instance.
 */
package app.coroutine3

import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

object ViewScopeRegistry {
    @JvmField
    val registry = HashMap<String, WeakReference<CoroutineScope>>()

    fun resolveKey(view: View, sharedKey: String?): String =
        sharedKey ?: (view.javaClass.name + "@" + System.identityHashCode(view))
}
