/*
 * Polls the view model every five seconds for works still being created, replaces their matching
 * entries in worksState, and stops tracking each id once its work is no longer creating. The loop
 * ends when no ids remain, the coroutine stops being active, or fetchWorks returns null. myVersion
 * tags every log line and guards the cleanup in finally.
 */
package com.yt.aispeed.feature.create.text2img

import com.elvishew.xlog.XLog
import java.util.concurrent.CancellationException
import com.yt.aispeed.feature.create.img2videonew.WorkCreateRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pollPendingWorks(viewModel: Text2ImgViewModel, pendingIds: List<Int?>, myVersion: Int) {
    // 1. 内存中维护这张“轮询任务清单” (必须是可变的)
    val activeWorkIds = pendingIds.toMutableList()

    try {
        XLog.d("Text2ImgViewModel, 开启协程轮询 v$myVersion, IDs: $activeWorkIds")

        while (isActive && activeWorkIds.isNotEmpty()) {
            // 2. 休眠
            delay(5000)
            if (!isActive) break

            // 3. 拉取数据
            val latestWorksList = WorkCreateRequests.queryWorkStatuses(activeWorkIds.filterNotNull())
            // A null list is treated as exhausted retries, so polling stops and the unfinished ids
            // are only reported in the exit log.
            if (latestWorksList == null) {
                XLog.e("Text2ImgViewModel, 轮询请求重试耗尽 v$myVersion，终止")
                break
            }

            // 4. 更新 UI 状态表
            val currentList = (viewModel.myWorksLiveData.value ?: emptyList()).toMutableList()
            var hasChanges = false

            latestWorksList.forEach { latestWork ->
                // 查找对应位置的索引
                val index = currentList.indexOfFirst { it.id == latestWork.id }
                // Works missing from the current UI list are skipped here but are still dropped
                // from tracking once finished.
                if (index != -1) {
                    currentList[index] = latestWork // 更新状态 UI
                    hasChanges = true
                }

                // 5. 将结束（成功/失败）的任务从轮询清单中剔除
                if (!latestWork.isCreating()) {
                    val id = latestWork.id
                    activeWorkIds.remove(id)
                    XLog.d("Text2ImgViewModel, $id 终态(${latestWork.createStatus})，移出追踪 v$myVersion")
                }
            }

            // 触发 UI 刷新
            if (hasChanges) {
                // A fresh list is assigned, not edited in place, so observers of worksState see a
                // new value.
                viewModel.myWorksLiveData.value = currentList
            }

            XLog.d("Text2ImgViewModel, 本轮结束 v$myVersion，剩余追踪: $activeWorkIds")
        }
        XLog.d("Text2ImgViewModel, 协程轮询自然结束 v$myVersion")
    } catch (e: CancellationException) {
        // Cancellation is logged and not rethrown, so this function returns normally.
        XLog.d("Text2ImgViewModel, 轮询被主动取消 v$myVersion")
    } catch (e: Exception) {
        XLog.e("Text2ImgViewModel, 轮询崩溃 v$myVersion: ${e.message}")
    } finally {
        // Only the poll whose version still matches the view model clears pollJob, so an older
        // poll exiting late leaves a newer poll's job in place.
        if (viewModel.version == myVersion) {
            viewModel.pollJob = null
        }
        XLog.d("Text2ImgViewModel, 轮询协程退出 v$myVersion，剩余未完成: ${activeWorkIds.size}")
    }
}
