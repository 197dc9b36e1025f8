/*
 * A fun interface, so a Float-to-Float lambda can implement it.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Stable

/**
 * Maps one fraction to another.
 */
@Stable
fun interface q_2 {
    fun g(fraction: Float): Float
}
