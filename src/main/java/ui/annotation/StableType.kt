/*
 * Member-less interface whose only feature is the e1_2 annotation.
 */
package ui.annotation

import androidx.compose.runtime.e1_2

@e1_2
interface StableType
