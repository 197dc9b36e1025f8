/*
 * Only logs the target page, a fixed page size of 20 and lastId; nothing is fetched.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.elvishew.xlog.XLog

class Img2VideoNewViewModelGetMineWorkListResponse(
    private val targetPage: Int,
    private val lastId: Int?
) {
    suspend operator fun invoke() {
        XLog.d("Img2VideoNewViewModel, targetPage = $targetPage, pageSize = 20, lastId = $lastId")
    }
}
