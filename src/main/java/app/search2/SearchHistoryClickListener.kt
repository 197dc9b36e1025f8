/*
 * Handles a tap on one search-history tag. Action 0 runs a search for the entry's text through the
 * listener's activity, and any other action asks the listener to delete the entry. Nothing
 * happens when the adapter has no listener.
 */
package app.search2

import android.view.View
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.feature.search.SearchExampleActivity

class SearchHistoryClickListener(
    val history: SearchHistory,
    val adapter: SearchHistoryAdapter,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action){
            0->{
                view.let {
                    // The cast requires the callbacks' activity to be a SearchExampleActivity, or
                    // it throws ClassCastException.
                    adapter.listener?.let { callbacks ->
                        (callbacks.activity as SearchExampleActivity).search(history.content)
                    }
                }
            }
            else->{
                view.let {
                    adapter.listener?.deleteHistory(history)
                }
            }
        }
    }
}
