/*
 * Puts the view model into the loading request state when a deletion begins.
 */
package com.yt.aispeed.feature.generated.works

import com.drasalio.android.base.entity.RequestStateEnum

/**
 * 删除作品请求开始时设置加载状态
 *
 * @receiver MyWorksDetailsViewModel
 */
fun MyWorksDetailsViewModel.setLoadingForDeleteMyWorks() {
    setRequestState(RequestStateEnum.LOADING)
}
