/*
 * Crop launch options; the one-argument constructor enables selection, leaves lockedSize empty and
 * sets only defaultSize.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

data class CreativeCropLaunchParams(
    val selectEnable: Boolean,
    val lockedSize: String,
    val defaultSize: String,
) {
    constructor(defaultSize: String) : this(
        selectEnable = true,
        lockedSize = "",
        defaultSize = defaultSize,
    )
}
