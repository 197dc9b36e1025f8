/*
 * Clears every stored search history entry through the history DAO.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.database.DataBaseKT

internal suspend fun SearchExampleViewModel.removeAllHistory() {
    DataBaseKT.getInstance().searchHistoryDao().clearAll()
}
