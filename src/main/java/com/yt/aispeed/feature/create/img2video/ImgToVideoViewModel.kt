/*
 * Server calls of the legacy image-to-video screen: the screen's examples (functional content),
 * the background-music list, the gold cost of one video and the create
 * request itself. Every call runs on the IO dispatcher and reports failure as a Result or an
 * empty list instead of throwing.
 */
package com.yt.aispeed.feature.create.img2video

import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.FunctionalTemplateDetails
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn

class ImgToVideoViewModel : BaseViewModel() {

    private val featureTypeId = FeatureType.IMG2VIDEO.typeId.toString()

    /** The feature's examples from the last initRequestData; empty until it answers. */
    val examples = ArrayList<ExampleItem>()

    /** Loads the feature's functional content and keeps its examples. */
    suspend fun initRequestData() {
        val param = CreateCommonParam(type = featureTypeId)
        RxHttp.postForm("/api/v1/create-story-video-group/get-functional-content")
            .addAll(param.toMap())
            .toAwaitResponse<FunctionalTemplateDetails>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { details ->
                examples.clear()
                details.exampleArr?.let { examples.addAll(it) }
            }
    }

    /** The background tracks of this feature; empty when the request fails. */
    suspend fun getBgmList(): List<MusicConfigBean.Music> =
        RxHttp.postForm("/api/v1/func-commons/get-music")
            .addAll(CreateCommonParam(featureTypeId = featureTypeId).toMap())
            .toAwaitResponse<List<MusicConfigBean.Music>>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .getOrNull().orEmpty()

    /**
     * Fills [bean] in place with the server's cost and the user's usable coins; only positive
     * values overwrite it, so a failed or empty answer keeps the earlier numbers.
     */
    suspend fun calculateCoinConsumption(bean: GoldCostBean) {
        RxHttp.postForm("/api/v1/create-story-video-group/calculating-gold-cost")
            .addAll(CreateCommonParam(featureTypeId = featureTypeId).toMap())
            .toAwaitResponse<GoldCostBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { cost ->
                cost.expendGoldNum?.takeIf { it > 0 }?.let { bean.expendGoldNum = it }
                cost.usableGoldCoin?.takeIf { it > 0 }?.let { bean.usableGoldCoin = it }
            }
    }

    /** Submits the create request; the answer's text (the new work) on success. */
    suspend fun image2video(param: CreateCommonParam): Result<Any?> =
        RxHttp.postForm("/api/v1/image2video")
            .addAll(param.toMap())
            .toAwaitResponse<Any?>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
}
