/*
 * Redeclares the inherited value as var, so implementers must also supply a setter.
 */
package androidx.compose.runtime

/**
 * A [q4_2] whose value can also be set.
 */
@o4_2
interface i2_2<T> : q4_2<T> {
    override var value: T
}
