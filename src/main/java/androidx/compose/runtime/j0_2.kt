/*
 * Helpers for maps keyed by z2_2. a resolves one key against a map with a fallback. b builds a new
 * map from provided values and skips keys already present unless a value is forced.
 */
@file:JvmName("j0_2")

package androidx.compose.runtime

import persistent.PersistentLocalMap
import persistent.PersistentLocalMapBuilder

/**
 * Returns the value stored for [local] in [current], falling back to the local's default holder.
 */
fun a(current: w2_2, local: z2_2<*>): Any? {
    @Suppress("UNCHECKED_CAST")
    val key = local as z2_2<Any?>
    // When current has no entry for the key, key.a is used instead. Either way, calling a(current)
    // on that holder gives the returned value.
    return (current.get(key) ?: key.a).a(current)
}

/**
 * Builds a map of the [values] that are forced or not yet present in [current], using the
 * state held in [parent] for each key.
 */
fun b(
    values: Array<out androidx.appcompat.widget.b0_2<*>>,
    current: w2_2,
    parent: w2_2
): w2_2 {
    val empty = PersistentLocalMap.Companion.empty
    val result = PersistentLocalMapBuilder(empty)
    for (providedValue in values) {
        @Suppress("UNCHECKED_CAST")
        val key = providedValue.d as z2_2<Any?>
        // A value is written when its c flag is set or when current lacks the key. The entry is
        // computed from the provided value and parent's entry, which may be null.
        if (providedValue.c || !current.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            result.put(key, key.b(providedValue as androidx.appcompat.widget.b0_2<Any?>, parent.get(key)))
        }
    }
    return result.build()
}
