/*
 * Submits the work list through createWorks, and starts polling only when the returned list of
 * pending ids is non-empty.
 */
package com.yt.aispeed.feature.create.img2videonew

/**
 * 生成视频逻辑
 */
internal suspend fun Img2VideoNewViewModel.requestGenerateVideo(workList: List<Img2VideoNewViewModel.WorkItem>) {
    // 提交创建任务，返回需要轮询的作品 id
    val pendingWorkIds = createWorks(workList)
    if (pendingWorkIds.isNotEmpty()) startPollPendingWorks(pendingWorkIds)
}
