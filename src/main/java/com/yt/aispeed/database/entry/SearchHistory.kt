/*
 * Room table row for one search phrase, counting its hits and last use time; Parcelable so it can
 * travel in a Bundle or Intent.
 */
package com.yt.aispeed.database.entry

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A new row starts at one hit, stamped with the current epoch milliseconds.
 */
@Entity(tableName = "search_history")
@Parcelize
data class SearchHistory(
    @PrimaryKey(autoGenerate = true) @ColumnInfo
    val id: Long = 0,
    @ColumnInfo
    var content: String,
    @ColumnInfo
    var hitCount: Int = 1,
    @ColumnInfo
    var lastTime: Long = System.currentTimeMillis()
) : Parcelable
