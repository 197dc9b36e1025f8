/*
 * Removes one search history entry from the local database through the history DAO.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.database.DataBaseKT
import com.yt.aispeed.database.entry.SearchHistory

internal suspend fun SearchExampleViewModel.removeHistory(item: SearchHistory) {
    DataBaseKT.getInstance().searchHistoryDao().delete(item)
}
