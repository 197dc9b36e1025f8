/*
 * Room's implementation of SearchHistoryDao, in the form room-compiler generates: writes go through
 * the insert, update and delete adapters on a pooled connection, queries bind their arguments to
 * prepared statements, getRecent is a Flow re-run whenever search_history changes, and
 * insertOrUpdate runs the interface's body inside one transaction.
 */
package com.yt.aispeed.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.yt.aispeed.database.entry.SearchHistory
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Each method picks its mode through performSuspending's two flags, read-only and in-transaction:
 * writes pass false, true and run in a transaction, while the single-shot queries pass true,
 * false.
 */
class SearchHistoryDao_Impl(__db: RoomDatabase) : SearchHistoryDao {

    private val __db: RoomDatabase = __db

    /**
     * This adapter serves insert, whose BaseDao annotation asks for REPLACE on conflict.
     */
    private val __insertAdapterOfSearchHistory: EntityInsertAdapter<SearchHistory> = InsertHistoryAdapter()

    /**
     * This second insert adapter backs insertAll, reached through insertHistories.
     */
    private val __insertAdapterOfSearchHistory_1: EntityInsertAdapter<SearchHistory> = InsertIgnoreHistoryAdapter()

    private val __deleteAdapterOfSearchHistory: EntityDeleteOrUpdateAdapter<SearchHistory> = DeleteHistoryAdapter()

    private val __updateAdapterOfSearchHistory: EntityDeleteOrUpdateAdapter<SearchHistory> = UpdateHistoryAdapter()

    override suspend fun insert(obj: SearchHistory) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSearchHistory.insert(_connection, obj)
        }
    }

    override suspend fun insertAll(list: List<SearchHistory>) {
        performSuspending(__db, false, true) { _connection ->
            insertHistories(this, list, _connection)
        }
    }

    override suspend fun update(obj: SearchHistory) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfSearchHistory.handle(_connection, obj)
        }
    }

    override suspend fun delete(obj: SearchHistory) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfSearchHistory.handle(_connection, obj)
        }
    }

    override suspend fun insertOrUpdate(query: String, maxSize: Int) {
        // Every statement the interface's insertOrUpdate body issues shares this transaction, so
        // no other write can land between its reads and writes, and a throw rolls all of them
        // back.
        performInTransactionSuspending(__db) {
            super@SearchHistoryDao_Impl.insertOrUpdate(query, maxSize)
        }
    }

    override fun getRecent(limit: Int): Flow<List<SearchHistory>> {
        val _sql = "SELECT * FROM search_history ORDER BY lastTime DESC LIMIT ?"
        // The query is re-run and a new list emitted each time search_history is invalidated; the
        // limit is bound anew on every run.
        return createFlow(__db, false, arrayOf("search_history")) { _connection ->
            queryWithLimit(_sql, limit, _connection)
        }
    }

    override suspend fun findByContent(q: String): SearchHistory? {
        // Matching is exact, and with no match the empty row list makes firstOrNull return null.
        val _sql = "SELECT * FROM search_history WHERE content = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, q)
                readRows(_stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun pruneHistoryToMax(maxSize: Int) {
        // Rows outside the maxSize newest by lastTime are deleted: with 25 rows and maxSize 20,
        // the 5 oldest go. maxSize 0 makes the subquery empty and deletes every row; a negative
        // value means no limit in SQLite and deletes nothing.
        val _sql = "DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY lastTime DESC LIMIT ?)"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, maxSize.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun searchByPrefix(matchQuery: String, limit: Int): List<SearchHistory> {
        // The prefix is matched with LIKE, which SQLite compares case-insensitively for ASCII; a %
        // or _ inside matchQuery works as a wildcard. For example, "ca" finds "cat" and "Car".
        val _sql = "SELECT * FROM search_history WHERE content LIKE ? || '%' ORDER BY lastTime DESC LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, matchQuery)
                _stmt.bindLong(2, limit.toLong())
                readRows(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearAll() {
        // Deleting rows does not reset the AUTOINCREMENT counter, so new ids continue after the
        // highest ever used.
        val _sql = "DELETE FROM search_history"
        performSuspending(__db, false, true) { _connection ->
            executeSql(_connection, _sql)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs getRecent's statement on [connection] with [limit] bound, newest rows first.
         */
        fun queryWithLimit(sql: String, limit: Int, connection: SQLiteConnection): List<SearchHistory> {
            val _stmt = connection.prepare(sql)
            try {
                _stmt.bindLong(1, limit.toLong())
                return readRows(_stmt)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Steps a statement without arguments once on [connection], e.g. clearAll's DELETE.
         */
        fun executeSql(connection: SQLiteConnection, sql: String) {
            val _stmt = connection.prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Inserts [list] through the INSERT OR IGNORE adapter of [dao] on [connection].
         */
        @Suppress("UNCHECKED_CAST")
        fun insertHistories(dao: SearchHistoryDao_Impl, list: List<*>, connection: SQLiteConnection) {
            // insertAll hands its List<SearchHistory> through this untyped parameter; the cast
            // restores the element type for the adapter.
            dao.__insertAdapterOfSearchHistory_1.insert(connection, list as List<SearchHistory>)
        }

        /**
         * Columns are looked up by name, so the column order of SELECT * does not matter; a
         * missing column throws.
         */
        private fun readRows(_stmt: SQLiteStatement): List<SearchHistory> {
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
            val _cursorIndexOfHitCount = getColumnIndexOrThrow(_stmt, "hitCount")
            val _cursorIndexOfLastTime = getColumnIndexOrThrow(_stmt, "lastTime")
            val _result = mutableListOf<SearchHistory>()
            // step returns false once rows run out, so a query with no rows yields an empty list;
            // hitCount is read as a Long and narrowed to Int.
            while (_stmt.step()) {
                _result.add(SearchHistory(
                    _stmt.getLong(_cursorIndexOfId),
                    _stmt.getText(_cursorIndexOfContent),
                    _stmt.getLong(_cursorIndexOfHitCount).toInt(),
                    _stmt.getLong(_cursorIndexOfLastTime)))
            }
            return _result
        }
    }
}
