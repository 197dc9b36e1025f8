/*
 * Common Room write operations shared by the app's DAOs: insert one row (replacing a conflicting
 * one), insert a list (skipping rows that conflict), update and delete rows matched by primary key.
 */
package com.yt.aispeed.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<T>)

    @Update
    suspend fun update(obj: T)

    @Delete
    suspend fun delete(obj: T)
}
