/*
 * Handles a tap on one search-history tag. Action 0 runs a search for the entry's text through the
 * listener's activity, and any other action asks the listener to delete the entry. Both branches
 * return UnitValue.INSTANCE, and nothing happens when the adapter has no listener.
 */
package app.search2

import android.view.View
import app.coroutine.UnitValue
import app.functions.Invokable
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.feature.search.SearchExampleActivity

class SearchHistoryClickListener(
    val history: SearchHistory,
    val adapter: SearchHistoryAdapter,
    val action: Int
) : Invokable<View, Any> {
    override fun invoke(view: View): Any {
        return when (action){
            0->{
                view.let {
                    // The cast requires the callbacks' activity to be a SearchExampleActivity, or
                    // it throws ClassCastException.
                    adapter.listener?.let { callbacks ->
                        (callbacks.activity as SearchExampleActivity).search(history.content)
                    }
                }
                UnitValue.INSTANCE
            }
            else->{
                view.let {
                    adapter.listener?.deleteHistory(history)
                }
                UnitValue.INSTANCE
            }
        }
    }
}
