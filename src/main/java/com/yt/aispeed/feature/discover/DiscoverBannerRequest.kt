/*
 * Fetches carousel banners with banner_type 2 from the no-login endpoint on the IO dispatcher and
 * publishes carouselList into the view model's mutableBanners.
 */
package com.yt.aispeed.feature.discover

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.response.BannerResp
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import errors.errorMessage

/**
 * Reading javaType from a KType is experimental stdlib API, hence the opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.requestBannerList(viewModel: DiscoverViewModel) {
    RxHttp
        .get("/api/v1/no-login/get-carousel-list")
        .addQuery("banner_type", "2")
        .toAwait(BaseRxHttp.wrapResponseParser<BannerResp>(typeOf<BannerResp>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { viewModel.mutableBanners.value = it.carouselList }
        .onFailure {
            // On failure the banners are set to null rather than left at the previous value, so an
            // older carousel is not kept, and the error is logged under the scope's class name.
            viewModel.mutableBanners.value = null
            XLog.d("${this@requestBannerList::class.java.simpleName}, func: requestBannerList, error=${it.errorMessage()}")
        }
}
