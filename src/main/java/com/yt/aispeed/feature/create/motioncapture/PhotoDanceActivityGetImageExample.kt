/*
 * Fetches the static sample images for the current template type and shows them in the recommend
 * list; a tapped sample becomes the photo (its id is sent as the image id). A failed request hides the loading
 * indicator, shows the error and leaves the list as it was.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlin.reflect.KTypeProjection
import example.ImageExampleAdapter
import app.ui2.hide
import app.ui2.show
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

// 获取图片样例
suspend fun PhotoDanceActivity.getImageExample() {
    // Unlike the other calls here, a missing route parameter sends template_type 0 rather than the
    // photo-dance type id.
    val typeId = featureRouteParam?.featureTypeId ?: 0
    val http = RxHttp.get("/api/v1/ai-photo-dance-video/get-static-image")
        .addQuery("template_type", typeId)
    val request = http.toAwaitResponse<List<ExampleItem>>().flowOn(Dispatchers.IO)
    val list = try {
        val result = request.await()
        result
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        dismissLoading()
        CommonUtils.showToast(ErrorMessageUtils.getMessage(e))
        return
    }

    // Each call replaces the adapter with a fresh one.
    mBinding.rvRecommend
        .apply {
            val mAdapter = ImageExampleAdapter()
            mAdapter.submitList(list)
            mAdapter.setOnItemClickListener(TemplateItemClickListener(this@getImageExample, mAdapter, 3))
            adapter = mAdapter
        }
}
