/*
 * Room's implementation of DataBaseKT, in the form room-compiler generates: the open delegate
 * creates, drops and validates the search_history table and the SearchHistoryFts FTS4 table, the
 * invalidation tracker watches both, and the DAO is built once on first use.
 */
package com.yt.aispeed.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.yt.aispeed.database.dao.SearchHistoryDao
import com.yt.aispeed.database.dao.SearchHistoryDao_Impl
import kotlin.reflect.KClass

class DataBaseKT_Impl : DataBaseKT() {

    /**
     * The DAO is built on the first searchHistoryDao call and reused afterwards; Kotlin's lazy is
     * synchronized by default, so concurrent first calls still get one instance.
     */
    private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy { createSearchHistoryDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The arguments are the schema version (1) and the identity hash passed twice; on open the
        // hash stored in room_master_table is compared with IDENTITY_HASH to decide whether the
        // schema has changed.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // Column order and types here must agree with the TableInfo columns in
                // onValidateSchema and with the SearchHistory constructor that readRows calls.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `hitCount` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL)")
                // The same FTS_CREATE_SQL string is given to FtsTableInfo below, so changing the
                // FTS definition in one place changes both the created table and the expected one.
                connection.execSQL(FTS_CREATE_SQL)
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 stores the identity hash; it must be the same IDENTITY_HASH the delegate
                // was built with, or the next open sees a schema mismatch.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Called when tables are dropped and rebuilt; room_master_table is left in place and
            // is rewritten by createAllTables.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `search_history`")
                connection.execSQL("DROP TABLE IF EXISTS `SearchHistoryFts`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starting the tracker on the open connection is what lets getRecent's Flow hear about
            // later writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // FTS sync triggers are dropped before any migration runs, so migration SQL does not
            // fire them.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each table is compared in turn and the first mismatch returns false with an
            // Expected/Found dump, which makes the open fail.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, type, not null, primary key position and default; only
                // id has position 1, so it is the sole key.
                _columnsSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchHistory.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchHistory.put("hitCount", TableInfo.Column("hitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchHistory.put("lastTime", TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The empty sets mean no foreign keys and no indices are expected; adding either
                // to the entity would fail validation until they are listed here.
                val _infoSearchHistory = TableInfo("search_history", _columnsSearchHistory, mutableSetOf(), mutableSetOf())
                val _existingSearchHistory: TableInfo = TableInfo.read(connection, "search_history")
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return ValidationResult(false, "search_history(com.yt.aispeed.database.entry.SearchHistory).\n Expected:\n" +
                        _infoSearchHistory + "\n Found:\n" + _existingSearchHistory)
                }
                val _columnsSearchHistoryFts: MutableSet<String> = mutableSetOf()
                _columnsSearchHistoryFts.add("content")
                // The expected FTS info holds the one content column and the options parsed from
                // FTS_CREATE_SQL.
                val _infoSearchHistoryFts = FtsTableInfo("SearchHistoryFts", _columnsSearchHistoryFts, FTS_CREATE_SQL)
                val _existingSearchHistoryFts: FtsTableInfo = FtsTableInfo.read(connection, "SearchHistoryFts")
                if (!_infoSearchHistoryFts.equals(_existingSearchHistoryFts)) {
                    return ValidationResult(false, "SearchHistoryFts(com.yt.aispeed.database.entry.SearchHistoryFts).\n Expected:\n" +
                        _infoSearchHistoryFts + "\n Found:\n" + _existingSearchHistoryFts)
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // An FTS4 table is virtual and takes no triggers, so its changes are tracked on the
        // shadow table that holds its content.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        _shadowTablesMap.put("SearchHistoryFts", "SearchHistoryFts_content")
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Both tables are observed by name; SearchHistoryFts is resolved through the shadow map
        // above.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history", "SearchHistoryFts")
    }

    override fun clearAllTables() {
        // false says there are no foreign keys, so the clear does not toggle foreign key checks.
        super.performClear(false, "search_history", "SearchHistoryFts")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The empty converter list returned by getRequiredConverters means the database needs no
        // type converters for this DAO.
        _typeConvertersMap.put(SearchHistoryDao::class, SearchHistoryDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migrations, so a version bump needs hand-written migrations or destructive
     * rebuild.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

    companion object {
        /**
         * It must match the hash written by createAllTables; changing the schema without changing
         * both makes existing databases fail to open.
         */
        private const val IDENTITY_HASH = "6ea3779810d45c4e11c848b7d1e10310"

        private const val FTS_CREATE_SQL =
            "CREATE VIRTUAL TABLE IF NOT EXISTS `SearchHistoryFts` USING FTS4(`content` TEXT NOT NULL)"

        /**
         * Builds the search history DAO for [db]; the lazy DAO field calls this once.
         */
        fun createSearchHistoryDao(db: DataBaseKT_Impl): SearchHistoryDao = SearchHistoryDao_Impl(db)
    }
}
