/*
 * Asked by the search screen's history tags to delete one remembered search.
 */
package history

import com.yt.aispeed.database.entry.SearchHistory

interface DeleteCallback {
    fun deleteHistory(item: SearchHistory)
}
