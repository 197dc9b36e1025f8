/*
 * Guards the banner pager's state restore. A Bundle is used as it is; any other state is wrapped
 * in a Bundle with the super state, the current item and a false custom-indicator flag. If the
 * base restore throws a RuntimeException, it is retried with a fresh Bundle holding only those
 * three keys.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import com.zhpan.bannerview.BannerViewPager

open class SafeBannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerViewPager<T>(context, attrs, defStyleAttr) {

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = if (state is Bundle) {
            // The class loader is set before the base class reads parcelables from the bundle.
            state.apply { setClassLoader(javaClass.classLoader) }
        } else {
            Bundle().apply {
                // A null state becomes EMPTY_STATE, so the base never reads a null super state;
                // currentItem keeps the page that is shown now.
                putParcelable("SUPER_STATE", state ?: AbsSavedState.EMPTY_STATE)
                putInt("CURRENT_POSITION", currentItem)
                putBoolean("IS_CUSTOM_INDICATOR", false)
            }
        }
        try {
            super.onRestoreInstanceState(bundle)
        } catch (e: RuntimeException) {
            // Only the super state is carried over from the failing bundle, and the position falls
            // back to the current item.
            val superState = bundle.getParcelable<Parcelable>("SUPER_STATE") ?: AbsSavedState.EMPTY_STATE
            val fixedBundle = Bundle().apply {
                putParcelable("SUPER_STATE", superState)
                putInt("CURRENT_POSITION", currentItem)
                putBoolean("IS_CUSTOM_INDICATOR", false)
            }
            super.onRestoreInstanceState(fixedBundle)
        }
    }
}
