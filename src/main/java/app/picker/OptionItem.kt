/*
 * Holds one option's display name and whether it is currently selected.
 */
package app.picker

data class OptionItem(val name: String, val isSelected: Boolean)
