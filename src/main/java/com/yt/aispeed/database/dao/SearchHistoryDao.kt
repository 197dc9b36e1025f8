/*
 * Stores recent search queries in Room, newest first by lastTime. insertOrUpdate runs as one
 * transaction: it bumps an existing row or inserts a new one, then trims the table to the newest
 * maxSize rows.
 */
package com.yt.aispeed.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.yt.aispeed.database.BaseDao
import com.yt.aispeed.database.entry.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao : BaseDao<SearchHistory> {

    // 1. 获取前 N 条
    @Query("SELECT * FROM search_history ORDER BY lastTime DESC LIMIT :limit")
    fun getRecent(limit: Int): Flow<List<SearchHistory>>

    // 2. 按内容查找记录
    @Query("SELECT * FROM search_history WHERE content = :q LIMIT 1")
    suspend fun findByContent(q: String): SearchHistory?

    @Query("DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY lastTime DESC LIMIT :maxSize)")
    suspend fun pruneHistoryToMax(maxSize: Int)

    // 下面这个方法本身就是 suspend 的，所以它可以安全调用上面两个
    @Transaction
    suspend fun insertOrUpdate(query: String, maxSize: Int = 20) {
        // A blank query returns before any read, write or prune.
        val content = query.trim()
        if (content.isEmpty()) return

        // 1. 查：按去除首尾空白后的内容查找
        val existing = findByContent(content)

        // Pruning runs after this write, so the touched row has the newest lastTime and is kept;
        // with maxSize 20 and 21 rows, only the oldest row is deleted.
        if (existing != null) {
            // 2. 有则更：计数+1，时间刷新
            val updated = existing.copy(
                hitCount = existing.hitCount + 1,
                lastTime = System.currentTimeMillis()
            )
            update(updated) // 更新数据库
        } else {
            // 3. 没有则增：新插入
            insert(SearchHistory(content = content, hitCount = 1, lastTime = System.currentTimeMillis()))
        }

        // 4. 维护上限 (只删多余的)
        pruneHistoryToMax(maxSize)
    }
    /**
     * Appending '%' makes this a prefix match, so "ab" matches "abc"; results come newest first.
     */
    @Query("SELECT * FROM search_history WHERE content LIKE :matchQuery || '%' ORDER BY lastTime DESC LIMIT :limit")
    suspend fun searchByPrefix(matchQuery: String, limit: Int = 10): List<SearchHistory>

    @Query("DELETE FROM search_history")
    suspend fun clearAll()
}
