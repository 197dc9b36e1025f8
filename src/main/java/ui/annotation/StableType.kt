/*
 * Member-less interface whose only feature is the Immutable annotation.
 */
package ui.annotation

import androidx.compose.runtime.Immutable

@Immutable
interface StableType
