/*
 * The app's Room database: the search history table and its FTS4 index. getInstance builds one
 * shared instance on the application context that AiSpeedApplication puts in AppContextHolder.
 */
package com.yt.aispeed.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.yt.aispeed.database.dao.SearchHistoryDao
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.database.entry.SearchHistoryFts
import holder.AppContextHolder

@Database(entities = [SearchHistory::class, SearchHistoryFts::class], version = 1, exportSchema = false)
abstract class DataBaseKT : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        private const val DB_NAME = "aispeed.db"

        @Volatile
        private var instance: DataBaseKT? = null

        @JvmStatic
        fun getInstance(): DataBaseKT =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    AppContextHolder.context.applicationContext,
                    DataBaseKT::class.java,
                    DB_NAME
                ).build().also { instance = it }
            }
    }
}
