/*
 * Whose reference video the hot-replica screen holds: the user's own (a pick or a typed link) or
 * an example's video (COURSE), which the screen turns into the user's once its link is edited.
 */
package com.yt.aispeed.feature.salevideo

enum class SaleVideoOwnerType {
    USER,
    COURSE
}
