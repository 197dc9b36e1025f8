/*
 * Extends uCrop's AspectRatio with UI state: a selection flag and image URLs for its checked and
 * unchecked looks.
 */
package com.yt.aispeed.data.entity

import com.yalantis.ucrop.model.AspectRatio

class MyAspectRatio(
    aspectRatioTitle: String?,
    aspectRatioX: Float,
    aspectRatioY: Float
) : AspectRatio(
    aspectRatioTitle,
    aspectRatioX,
    aspectRatioY
) {
    // 添加isSelected状态属性
    var isSelected: Boolean = false
    var checkedUrl = ""
    var uncheckedUrl = ""
}
