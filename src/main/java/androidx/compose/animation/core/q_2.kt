/*
 * A fun interface, so a Float-to-Float lambda can implement it.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.o4_2

/**
 * Maps one fraction to another.
 */
@o4_2
fun interface q_2 {
    fun g(fraction: Float): Float
}
