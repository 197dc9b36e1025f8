/*
 * Deletes one SearchHistory row matched only by its id; the entity's other fields play no part in
 * the match.
 */
package com.yt.aispeed.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.yt.aispeed.database.entry.SearchHistory

class DeleteHistoryAdapter : EntityDeleteOrUpdateAdapter<SearchHistory>() {
  override fun createQuery(): String = "DELETE FROM `search_history` WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: SearchHistory) {
    statement.bindLong(1, entity.id.toLong())
  }
}
