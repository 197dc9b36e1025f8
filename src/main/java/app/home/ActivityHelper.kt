/*
 * Opens the full example list behind a home section's "all" button: the main screen's hot tab
 * (index 2), asked to show the section's group under the gallery type's example type. Outside
 * MainActivity nothing happens.
 */
package app.home

import android.content.Context
import android.content.ContextWrapper
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.main.MainActivity

object ActivityHelper {

    fun goToExampleTypeActivity(context: Context, type: GalleryType, group: Int, showGroupName: Boolean) {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is MainActivity) ctx = ctx.baseContext
        val activity = ctx as? MainActivity ?: return
        // 下标 2 为热门 tab
        activity.selectTab(2)
        (activity.mFragmentsArray.getOrNull(2) as? HotFragment)?.requestTabSwitch(group, type.exampleType)
    }
}
