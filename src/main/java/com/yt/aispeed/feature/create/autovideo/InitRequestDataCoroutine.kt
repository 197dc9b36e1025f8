/*
 * Loads the screen's initial data by starting two form POSTs at once in the caller's scope and
 * then awaiting them in order. One fetches the functional template content for templateType and
 * classifySubclassesId. The other fetches the default timbre music config. The template details
 * fill the title, description, input hint and default text. The music config is stored before
 * applyDefaultSelections runs, so that call sees the newly fetched value.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.autovideo

import com.elvishew.xlog.XLog
import errors.ErrorMessageUtils
import com.yt.aispeed.data.entity.FunctionalTemplateDetails
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rxhttp.async
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal suspend fun CreateStoryVideoNewActivity.initRequestDataCoroutine(scope: CoroutineScope) {
    // Both requests run in parallel within the given scope
    val deferred = RxHttp.postForm("/api/v1/create-story-video-group/get-functional-content")
        .addAll(
            CreateCommonParam(
                templateType = templateType,
                classifySubclassesId = classifySubclassesId
            ).toFormMap()
        )
        .toAwait(BaseRxHttp.wrapResponseParser<FunctionalTemplateDetails>(typeOf<FunctionalTemplateDetails>().javaType))
        .flowOn(Dispatchers.IO)
        .async(scope)

    // Started before the first request is awaited, so both requests are in flight together.
    val config = RxHttp.postForm("/api/v1/func-commons/get-default-timbre")
        .addAll(CreateCommonParam(templateType = templateType).toFormMap())
        .toAwait(BaseRxHttp.wrapResponseParser<MusicConfigBean>(typeOf<MusicConfigBean>().javaType))
        .flowOn(Dispatchers.IO)
        .async(scope)

    // A null result skips all of the UI updates below.
    functionalTemplateDetails = deferred.tryAwait { XLog.e("initRequestData: get-functional-content, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it) }
    functionalTemplateDetails?.let {
        defaultFunctionText = it.contentArr?.defaultInputWord ?: ""
        mBinding.commonTitleBar.setTitleText(it.contentArr?.title ?: "")
        mBinding.tvDescription.text = it.contentArr?.description ?: ""
        mBinding.etContentEt.hint = "请输入文案内容"
        // Clears the input field only when the launching intent lacks a true "hasExtra" flag;
        // otherwise the field keeps its current text.
        if (!intent.getBooleanExtra("hasExtra", false)) {
            mBinding.etContentEt.setText("")
        }
    }

    musicConfig = config.tryAwait { XLog.e("initRequestData: get-default-timbre, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it) }
    // Runs even if musicConfig came back null.
    applyDefaultMusicAndDub()
}
