/*
 * Loads the view model's initial data. Examples and AI models are fetched concurrently in the
 * given scope, while feature config and user info load alongside them. A failed example fetch
 * publishes an empty list, and a failed model fetch is only logged. The function returns only
 * after the config and user info jobs finish.
 */
package com.yt.aispeed.feature.create.img2videonew

import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.async
import rxhttp.awaitResult
import rxhttp.flowOn
import errors.ErrorMessageUtils

internal suspend fun Img2VideoNewViewModel.loadDefaultData(scope: CoroutineScope, featureType: FeatureType, acsId: Int?) {
   val deferredExample = AiServiceApi.getExampleList(featureType, acsId)
            .flowOn(Dispatchers.Default)
            .async(scope)
   val deferredAiModels = AiServiceApi.getAiModelList(featureType, acsId)
            .flowOn(Dispatchers.Default)
            .async(scope)
   // Config is loaded for currentFeatureType, not for the featureType argument.
   val _currentFeatureType = this.featureType
    val configJob = loadFeatureWorks(_currentFeatureType, 1, true)
    // This runs in viewModelScope, not in the scope argument.
    val userInfoJob = viewModelScope.launch {
        refreshUserInfo()
    }
    deferredExample.awaitResult()
        .onSuccess { exampleList ->
            exampleListLiveData.setValue(exampleList)
        }
        .onFailure { cause ->
            exampleListLiveData.setValue(emptyList())
            XLog.e("Img2VideoNewViewModel, getExampleList," + ErrorMessageUtils.getErrorMessage(cause))
        }
    deferredAiModels.awaitResult()
        .onSuccess { models ->
            aiModelListLiveData.setValue(models)
        }
        .onFailure { cause ->
            XLog.e("Img2VideoNewViewModel, getAiModelList," + ErrorMessageUtils.getErrorMessage(cause))
        }
    // A null configJob means there is nothing to wait for.
    configJob?.join()
    userInfoJob.join()
}
