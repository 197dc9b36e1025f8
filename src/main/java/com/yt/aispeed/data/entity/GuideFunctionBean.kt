/*
 * Selectable guide item with optional drawable, name, value and selection flag.
 */
package com.yt.aispeed.data.entity

import android.graphics.drawable.Drawable

data class GuideFunctionBean(
    var res: Drawable?=null,
    var name: String,
    var value: Int,
    var isSelect: Boolean = false
)
