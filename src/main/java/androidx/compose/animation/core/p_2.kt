/*
 * Declares p_2 as a FiniteAnimationSpec for T that adds no members.
 */
package androidx.compose.animation.core

interface p_2<T> : FiniteAnimationSpec<T>
