/*
 * Names of the activities that are currently created, oldest first, kept up to date by
 * ActivityCallbacks; screens log it for diagnosis.
 */
package util

import kotlinx.coroutines.flow.MutableStateFlow

object ActivityStack {
    val stack = MutableStateFlow<List<String>>(emptyList())
}
