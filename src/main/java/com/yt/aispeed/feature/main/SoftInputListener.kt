/*
 * Shows or hides the activity's bottom tab bar as the soft keyboard height changes. Only the first
 * page ever hides it.
 */
package com.yt.aispeed.feature.main

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils

class SoftInputListener(private val activity: MainActivity) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        with (activity) {
            if (mBinding.mainViewPager2.currentItem == 0) {
                // The keyboard counts as open above 15% of the screen height; for example, with a
                // 2000 px screen, a height of 400 exceeds 300 and hides the bar.
                mBinding.mainBottomTabLayout.visibility = if (height > ScreenUtils.getScreenHeight() * 0.15f) View.GONE else View.VISIBLE
            } else {
                mBinding.mainBottomTabLayout.visibility = View.VISIBLE
            }
        }
    }
}
