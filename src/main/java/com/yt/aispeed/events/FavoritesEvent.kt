package com.yt.aispeed.events

import com.yt.aispeed.data.entity.FavoriteState

/**
 * 收藏事件，保存样例id
 */
class FavoritesEvent(val exampleId: Int = 0, val state: FavoriteState? = null)
