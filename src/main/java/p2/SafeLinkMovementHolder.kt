/*
 * Link movement method shared by the login popups' agreement texts: taps on clickable spans are
 * handled as by LinkMovementMethod, and a tap that the span handling throws on is dropped instead
 * of crashing the popup. One instance is kept in the companion and reused.
 */
package p2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class SafeLinkMovementHolder : LinkMovementMethod() {

    companion object {
        /** The shared instance; callers create it on first use. */
        @JvmStatic
        var instance: SafeLinkMovementHolder? = null
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: Exception) {
            false
        }
    }
}
