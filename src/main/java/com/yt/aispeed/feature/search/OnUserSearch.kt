/*
 * Records a submitted query in search history on the IO dispatcher, passing maxSize on to the
 * DAO's insertOrUpdate.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.database.DataBaseKT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchExampleViewModel.saveUserSearch(queryText: String, maxSize: Int) {
    withContext(Dispatchers.IO) {
        DataBaseKT.getInstance().searchHistoryDao().insertOrUpdate(queryText, maxSize)
    }

}
