/*
 * Deletes the selected works on the mine page when the mine tab is clicked. The clicked view is
 * ignored, and the fragment is reached only through the activity's fragment list.
 */
package com.yt.aispeed.feature.main

import android.view.View
import com.yt.aispeed.feature.mine.MineFragment

class MineTabClickListener(private val activity: MainActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with (activity) {
            // Forward the click to the fragment of the fourth tab when it is the mine page
            if (mFragmentsArray.getOrNull(3)?.takeIf { it is MineFragment } != null) {
                try {
                    (mFragmentsArray.getOrNull(3) as? MineFragment)?.deleteSelectedWorks()
                } catch (e: Exception) {
                    // Any exception from the deletion is printed and swallowed, so the click never
                    // propagates a failure.
                    e.printStackTrace()
                }
            }
        }
    }
}
