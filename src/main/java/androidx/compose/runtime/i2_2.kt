/*
 * Redeclares the inherited value as var, so implementers must also supply a setter.
 */
package androidx.compose.runtime

/**
 * A [State] whose value can also be set.
 */
@Stable
interface i2_2<T> : State<T> {
    override var value: T
}
