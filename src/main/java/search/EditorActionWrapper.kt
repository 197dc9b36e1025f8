/*
 * Turns the keyboard's search action on a SearchEditText into a search on that field.
 */
package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.drasalio.android.common.widget.editext.SearchEditText

class EditorActionWrapper(private val editText: SearchEditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            editText.performSearch(v)
            return true
        }
        return false
    }
}
