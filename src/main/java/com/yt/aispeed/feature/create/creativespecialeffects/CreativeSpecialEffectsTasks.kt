/*
 * Request tasks of the creative special-effects screen that run in its lifecycle scope:
 * fetchStartupData refreshes the account and shows a VIP user's coin balance (initObserveBlock does
 * the same on each account change without a request), fetchFeatureSettings
 * applies the server's feature config (whether the two-photo mode is offered), and submitVideoTask
 * sends a VIP user's generate request and opens the created work's detail screen.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import app.session.AccountManager
import app.util.CommonUtils
import com.google.gson.Gson
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.google.gson.JsonObject
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun fetchStartupData(activity: CreativeSpecialEffectsActivity) {
    val account = try {
        AccountManager.refreshUserInfo()
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
        return
    }
    // Only a VIP user's balance is shown; others keep the text they have.
    if (account != null && AccountManager.isVip()) {
        activity.mBinding.tvMineCoin.text = account.totalGoldCoin?.toString() ?: "0"
    }
}

/** Account changes: a VIP user's balance is shown again and the generate button re-checked. */
internal fun initObserveBlock(activity: CreativeSpecialEffectsActivity) {
    val account = AccountManager.getAccount()
    if (account != null && AccountManager.isVip()) {
        activity.mBinding.tvMineCoin.text = account.totalGoldCoin?.toString() ?: "0"
    }
    activity.updateGenerateButton()
}

internal fun fetchFeatureSettings(activity: CreativeSpecialEffectsActivity) {
    activity.isMostModeAvailable = CreativeSpecialEffectsActivity.checkMostModeSupported()
    activity.refreshUploadViews()
}

/** Sends the generate request built by createVideo; the reply carries the new work as ai_my_words. */
internal suspend fun submitVideoTask(paramsMap: Map<String, Any?>, activity: CreativeSpecialEffectsActivity) {
    val reply = try {
        RxHttp.postJson("/api/v1/effect-video/generate-effect-video")
            .addAll(paramsMap)
            .toAwaitResponse<JsonObject>()
            .flowOn(Dispatchers.IO)
            .await()
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
        activity.setLoadingState(false)
        return
    }
    val works = reply?.get("ai_my_words")?.takeIf { it.isJsonObject }
        ?.let { Gson().fromJson(it, MyWorks::class.java) }
    if (works != null) {
        MyWorksDetailsActivity.startWorksDetail(activity, works, true, false)
    } else {
        CommonUtils.showToast("获取数据失败")
    }
    activity.setLoadingState(false)
}
