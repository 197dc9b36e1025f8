/*
 * Provides a composition local for the LifecycleOwner. It reuses the one found by reflection, or else
 * builds one with staticCompositionLocalOf and DefaultValueProvider(16).
 */
package compose.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner
import app.coroutine.ViewBindingFactory
import com.yt.aispeed.pop.DefaultValueProvider

val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    findLocalLifecycleOwner() ?: staticCompositionLocalOf(DefaultValueProvider<LifecycleOwner>(16))

// Reuses the composition local from compose-ui unless its accessor carries the ViewBindingFactory annotation.
@Suppress("UNCHECKED_CAST")
private fun findLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? = runCatching {
    // A missing class loader, class or method throws inside runCatching and becomes null. So does
    // a result of the wrong type, through as?. Any of these selects the fallback local.
    val method = LifecycleOwner::class.java.classLoader!!.loadClass(
        "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
    ).getMethod("getLocalLifecycleOwner")

    if (method.annotations.any { it is ViewBindingFactory }) null
    else method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
}.getOrNull()
