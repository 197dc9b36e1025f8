/*
 * Writes every column of a SearchHistory back to the row with the same id; OR ABORT makes a
 * constraint violation abort the statement.
 */
package com.yt.aispeed.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.yt.aispeed.database.entry.SearchHistory

class UpdateHistoryAdapter : EntityDeleteOrUpdateAdapter<SearchHistory>() {
  override fun createQuery(): String =
      "UPDATE OR ABORT `search_history` SET `id` = ?,`content` = ?,`hitCount` = ?,`lastTime` = ? WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: SearchHistory) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.content)
    statement.bindLong(3, entity.hitCount.toLong())
    statement.bindLong(4, entity.lastTime)
    // The id is bound twice: slot 1 sets it to its unchanged value, and slot 5 selects the row in
    // the WHERE clause.
    statement.bindLong(5, entity.id.toLong())
  }
}
