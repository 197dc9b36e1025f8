/*
 * Turns an Enter key press on the watched view into a search on the held SearchEditText. Only the
 * ACTION_DOWN event is consumed.
 */
package app.search

import android.view.KeyEvent
import android.view.View

import com.drasalio.android.common.widget.editext.SearchEditText

class SearchKeyListener(@JvmField val editText: SearchEditText) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            editText.performSearch(v)
            return true
        }
        return false
    }
}
