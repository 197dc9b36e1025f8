/*
 * Declares p_2 as a v_2 spec for T that adds no members.
 */
package androidx.compose.animation.core

interface p_2<T> : v_2<T>
