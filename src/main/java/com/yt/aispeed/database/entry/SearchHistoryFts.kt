/*
 * FTS4 full-text table of search history content, so phrases can be found with MATCH queries by
 * row id.
 */
package com.yt.aispeed.database.entry

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

@Entity
@Fts4
data class SearchHistoryFts(@PrimaryKey @ColumnInfo val rowId: Long, @ColumnInfo val content: String)
