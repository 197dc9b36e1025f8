/*
 * Declares no members; it only ties h0_2 to type parameter S.
 */
package ui.experimental

import androidx.compose.animation.core.h0_2

interface AnimationState<S> : h0_2<S>
