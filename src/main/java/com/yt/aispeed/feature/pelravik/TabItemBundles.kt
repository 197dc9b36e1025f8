/*
 * Typed reader (API 33 and later) of the tab item that the discover and hot child fragments get in
 * their arguments under KEY_PARAM; null when missing or of another type.
 */
package com.yt.aispeed.feature.pelravik

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.yt.aispeed.data.entity.tab.TabItemEntity

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object TabItemBundles {

    @JvmStatic
    fun getTabItem(arguments: Bundle): TabItemEntity? =
        arguments.getParcelable("KEY_PARAM", TabItemEntity::class.java)
}
