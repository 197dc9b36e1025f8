/*
 * Binds a SearchHistory into an INSERT OR IGNORE, so a row that would break a key or uniqueness
 * constraint is skipped without error. nullif turns an id of 0 into NULL, so SQLite picks the id.
 */
package com.yt.aispeed.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.yt.aispeed.database.entry.SearchHistory

class InsertIgnoreHistoryAdapter : EntityInsertAdapter<SearchHistory>() {
  override fun createQuery(): String =
      "INSERT OR IGNORE INTO `search_history` (`id`,`content`,`hitCount`,`lastTime`) VALUES (nullif(?, 0),?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: SearchHistory) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.content)
    statement.bindLong(3, entity.hitCount.toLong())
    statement.bindLong(4, entity.lastTime)
  }
}
