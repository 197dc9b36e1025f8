/*
 * Click listener behind setDebouncedClickListener and setGuardedClickListener. A tap counts only
 * when the view is clickable and its last accepted tap is more than 500 ms old; the view is then
 * made unclickable for 500 ms, every guard is checked in order (the first one that fails starts
 * its login flow and drops the tap), and the listener runs with the view.
 */
package app.ui2

import android.view.View

class GuardedClickListener(
    private val guards: Array<LoginGuard>,
    private val listener: (View) -> Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!v.isClickable || !v.shouldHandleViewClick()) return
        v.isClickable = false
        v.postDelayed({ v.isClickable = true }, 500)
        for (guard in guards) {
            if (!guard.isLoggedIn()) {
                guard.startLogin()
                return
            }
        }
        listener(v)
    }
}
