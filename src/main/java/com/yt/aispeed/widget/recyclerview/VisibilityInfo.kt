package com.yt.aispeed.widget.recyclerview

import androidx.annotation.Keep

import com.yt.aispeed.extensions.VisibilityState

/**
 * 可见性信息
 * @param state 可见性状态
 * @param visibleRatio 可见比例
 */
@Keep
data class VisibilityInfo(
    val state: VisibilityState,
    val visibleRatio: Float
)
