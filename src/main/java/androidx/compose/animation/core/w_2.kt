/*
 * Specializes FloatAnimationSpec; its vector form is a VectorizedFloatAnimationSpec wrapping this
 * spec. b, e and f are the spec's velocity, duration and value members under their written names.
 */
package androidx.compose.animation.core

/**
 * Spec for Float values.
 */
interface w_2 : FloatAnimationSpec {
    /**
     * Ignores the converter and always returns d().
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> {
        return d()
    }

    fun b(start: Float, end: Float, velocity: Float, time: Long): Float

    // Value of b at the time returned by e.
    fun c(start: Float, end: Float, velocity: Float): Float {
        return b(start, end, velocity, e(start, end, velocity))
    }

    /**
     * Each call creates a new VectorizedFloatAnimationSpec wrapper around this spec.
     */
    fun <V : AnimationVector> d(): VectorizedFloatAnimationSpec<V> {
        return VectorizedFloatAnimationSpec(this)
    }

    fun e(start: Float, end: Float, velocity: Float): Long

    fun f(start: Float, end: Float, velocity: Float, time: Long): Float

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        b(initialValue, targetValue, initialVelocity, playTimeNanos)

    override fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        c(initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long =
        e(initialValue, targetValue, initialVelocity)

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        f(initialValue, targetValue, initialVelocity, playTimeNanos)
}
