/*
 * Checks the typed text against the server's sensitive-word endpoint, then builds the creation
 * parameters and sends the user on. A null or rejected reply shows the server message when there
 * is one and resets the uploading state. On a pass, the chosen size and style labels are looked up
 * and reported as an analytics event. VIP users create the video at once, and others are taken to
 * the trial details screen with the parameters wrapped in a route object.
 */
package com.yt.aispeed.feature.create.autovideo

import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import rxhttp.toAwait
import app.session.AccountManager
import rxhttp.tryAwait

internal suspend fun CreateStoryVideoNewActivity.checkAndStartCreateVideo() {

    val text = mBinding.etContentEt.text?.toString() ?: ""

    val response =
        RxHttp.get("/api/v1/index/check-sensitive")
            .add("text", text)
            .toAwait<ApiResponse<Any>>()
            .let { it.tryAwait(CreateStoryVideoClickHandler(this, 8)) }

    // A null response ends the flow here, so the uploading state must be reset or the screen stays
    // busy.
    if (response == null) {
        setUploadingState(false)
        return
    }

    if (!response.isSuccess) {
        val msg = response.msg
        if (!msg.isNullOrEmpty()) {
            CommonUtils.showToast(msg)
        }
        setUploadingState(false)
        return
    }

    val requestParams = CreateCommonParam(
        topic = mBinding.etContentEt.text?.toString() ?: "",
        industryId = classifySubclassesId,
        category = templateType.toString(),
        content = mBinding.etContentEt.text?.toString() ?: "",
        voiceInfo = selectedDub?.id.toString(),
        music = if (selectedMusic!= null && !selectedMusic?.isNoVoice!!) {
            selectedMusic?.id.takeIf { it != 0 }?.toString()
        } else {
            null
        },
        sizeId = selectedSizeId,
        styleId = selectedStyleId,
        voiceRate = speedRate,
        voicePitch = pitch,
        version = "v2",
    )
    var sizeName = ""
    // Every entry is compared, so the last size matching selectedSizeId wins; with no match,
    // sizeName stays empty.
    config.videoSize?.forEach {
        if (selectedSizeId == it.sizeId.toString()) {
            sizeName = it.size!!
        }
    }
    var styleName: String? = "";
    config.videoStyle?.forEach {
        // Styles are matched the same way, and styleName stays empty when none matches.
        if (selectedStyleId == it.style.toString()) {
            styleName = it.label
        }
    }
    AnalyticsReporter.reportEvent(
        "speed_oneFilming_main_click", ExtraParams(
            musicType= selectedMusic?.name,
            dubType = selectedDub?.name,
            screen = sizeName,
            style= styleName,
        )
    )
    if (AccountManager.isVip()) {
        createStoryVideoByVipCoroutine(requestParams)
    } else {
        val routeParam = FeatureRouteParam(
            featureTypeId = FeatureType.AUTO_VIDEO.typeId,
            requestParam = requestParams
        )
        // The uploading state is cleared before leaving, because the trial screen starts its own
        // flow through pickImageLauncher.
        setUploadingState(false)
        TrialDetailsActivity.startTrialDetails(this, routeParam,pickImageLauncher)
    }

}
