/*
 * Polls submitted works every five seconds until every tracked id reaches a non-creating state,
 * the coroutine stops being active, or a status query returns null. Each round replaces matching
 * entries in the works LiveData by id and drops finished ids from tracking. myVersion ties the
 * loop to pollVersion, so an older loop that exits leaves a newer pollJob in place.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.elvishew.xlog.XLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 轮询协程
 */
internal suspend fun Img2VideoNewViewModel.pollPendingWorks(
    initialPendingIds: List<Int>,
    myVersion: Int
) {
    // This is a copy, so removing finished ids never alters the caller's list.
    val pendingIds = initialPendingIds.toMutableList()
    try {
        XLog.d("Img2VideoNewViewModel, 开启协程轮询 v$myVersion, IDs: $pendingIds")
        // 直接借用当前协程的 isActive 状态
        while (coroutineContext.isActive && pendingIds.isNotEmpty()) {
            delay(5_000L)

            if (!coroutineContext.isActive) break

            val respList = WorkCreateRequests.queryWorkStatuses(pendingIds)

            if (respList == null) {
                XLog.e("Img2VideoNewViewModel, 轮询请求重试耗尽 v$myVersion，终止")
                break
            }

            val currentList = myWorksLiveData.value?.toMutableList() ?: mutableListOf()
            var isChanged = false

            respList.forEach { newWork ->
                val index = currentList.indexOfFirst { it.id == newWork.id }
                // A returned work that is missing from the current list is not added. Its id still
                // leaves tracking once it is finished.
                if (index != -1) {
                    currentList[index] = newWork
                    isChanged = true
                }
                if (!newWork.isCreating()) {
                    pendingIds.remove(newWork.id)
                    XLog.d("Img2VideoNewViewModel, ${newWork.id} 终态(${newWork.createStatus})，移出追踪 v$myVersion")
                }
            }

            if (isChanged) {
                myWorksLiveData.value = currentList
            }

            XLog.d("Img2VideoNewViewModel, 本轮结束 v$myVersion，剩余追踪: $pendingIds")
        }

        XLog.d("Img2VideoNewViewModel, 协程轮询自然结束 v$myVersion")
    } catch (e: CancellationException) {
        XLog.d("Img2VideoNewViewModel, 轮询被主动取消 v$myVersion")
    } catch (e: Exception) {
        XLog.e("Img2VideoNewViewModel, 轮询崩溃 v$myVersion: ${e.message}")
    } finally {
        // 只有当我还是最新的轮询时才清理引用
        if (pollVersion == myVersion) {
            pollJob = null
        }
        XLog.d("Img2VideoNewViewModel, 轮询协程退出 v$myVersion，剩余未完成: ${pendingIds.size}")
    }
}
