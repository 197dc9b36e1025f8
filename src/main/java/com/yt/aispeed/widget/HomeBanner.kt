/*
 * Fixes the item type of SafeBannerViewPager to HomeMenuEntity, so home menus get its guarded
 * state restore.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.util.AttributeSet
import com.yt.aispeed.data.entity.HomeMenuEntity

class HomeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SafeBannerViewPager<HomeMenuEntity>(context, attrs, defStyleAttr)
