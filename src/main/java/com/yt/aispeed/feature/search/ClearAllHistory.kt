/*
 * Clears every stored search history entry through the history DAO.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.database.DataBaseKT

private suspend fun SearchExampleViewModel.clearAllHistory() {
    DataBaseKT.getInstance().searchHistoryDao().clearAll()
}
