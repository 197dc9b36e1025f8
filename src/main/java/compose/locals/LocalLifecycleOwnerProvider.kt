/*
 * Provides a composition local for u_2. It reuses the one found by reflection, or else builds one
 * with r4_2 and DefaultValueProvider(16).
 */
package compose.locals

import androidx.compose.runtime.r4_2
import androidx.compose.runtime.z2_2
import androidx.lifecycle.u_2
import app.coroutine.ViewBindingFactory
import com.yt.aispeed.pop.DefaultValueProvider

val localLifecycleOwner: z2_2<u_2> =
    findLocalLifecycleOwner() ?: r4_2(DefaultValueProvider(16))

// Reuses the composition local from compose-ui unless its accessor carries the ViewBindingFactory annotation.
@Suppress("UNCHECKED_CAST")
private fun findLocalLifecycleOwner(): z2_2<u_2>? = runCatching {
    // A missing class loader, class or method throws inside runCatching and becomes null. So does
    // a result of the wrong type, through as?. Any of these selects the fallback local.
    val method = u_2::class.java.classLoader!!.loadClass(
        "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
    ).getMethod("getLocalLifecycleOwner")

    if (method.annotations.any { it is ViewBindingFactory }) null
    else method.invoke(null) as? z2_2<u_2>
}.getOrNull()
