/*
 * How much of a list item is on screen, as carried by widget.recyclerview.VisibilityInfo together
 * with the visible ratio.
 */
package com.yt.aispeed.extensions

enum class VisibilityState {
    /** The whole item is on screen. */
    VISIBLE,

    /** Only part of the item is on screen. */
    PARTIALLY_VISIBLE,

    /** None of the item is on screen. */
    INVISIBLE
}
