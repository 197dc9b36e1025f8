/*
 * Pairs a favorite flag with whether the change came from the user or from an API sync.
 */
package com.yt.aispeed.data.entity

/**
 * 收藏状态数据类
 */
data class FavoriteState(
    val isFavorite: Boolean,
    val sourceType: FavoriteSourceType
) {
    /**
     * 收藏状态来源类型
     */
    enum class FavoriteSourceType {
        USER_ACTION,    // 用户主动操作
        SYNC_FROM_API   // 从API同步
    }
}
