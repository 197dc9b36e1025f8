/*
 * Specializes e_2 to Float values; its vector form is an f_2 wrapping this spec.
 */
package androidx.compose.animation.core

/**
 * Spec for Float values.
 */
interface w_2 : e_2<Float> {
    /**
     * Ignores the converter and always returns d().
     */
    override fun a(converter: j0_2): l0_2 {
        return d()
    }

    fun b(start: Float, end: Float, velocity: Float, time: Long): Float

    // Value of b at the time returned by e.
    fun c(start: Float, end: Float, velocity: Float): Float {
        return b(start, end, velocity, e(start, end, velocity))
    }

    /**
     * Each call creates a new f_2 wrapper around this spec.
     */
    fun d(): androidx.camera.lifecycle.f_2 {
        return androidx.camera.lifecycle.f_2(this)
    }

    fun e(start: Float, end: Float, velocity: Float): Long

    fun f(start: Float, end: Float, velocity: Float, time: Long): Float
}
