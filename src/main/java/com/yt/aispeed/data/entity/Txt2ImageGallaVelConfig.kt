/*
 * Mutable state for one reference-image slot, with add and mask display flags.
 */
package com.yt.aispeed.data.entity

data class Txt2ImageGallaVelConfig(
    var showAdd: Boolean,
    var path: String? = null,
    var modelName: String? = null,
    var url: String? = "",
    var showMask : Boolean = false
)
