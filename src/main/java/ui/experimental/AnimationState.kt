/*
 * Declares no members; it only ties Transition.Segment to type parameter S.
 */
package ui.experimental

import androidx.compose.animation.core.Transition

interface AnimationState<S> : Transition.Segment<S>
