/*
 * Visibility and click helpers under the names the pet-dance screen uses: gone and visible switch a
 * view, setOnSingleClick takes one tap per 500 ms, and setOnClick also asks for sign-in first
 * (the app's guarded click). Both click forms go through app.ui2.ViewUtils.
 */
package ui

import android.view.View
import app.ui2.ViewUtils

object ViewVisibilityHelper {

    @JvmStatic
    fun gone(view: View) = ViewUtils.hide(view)

    @JvmStatic
    fun visible(view: View) = ViewUtils.show(view)

    @JvmStatic
    fun setOnSingleClick(view: View, listener: (View) -> Any?) = ViewUtils.setDebouncedClickListener(view, listener)

    @JvmStatic
    fun setOnClick(view: View, listener: (View) -> Any?) = ViewUtils.setGuardedClickListener(view, listener)
}
