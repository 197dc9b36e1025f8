/*
 * Handles taps for several buttons on two screens, with the integer action fixed at construction
 * choosing the branch and hostActivity cast to the screen that branch needs: the hot-replica
 * screen for actions 0–3 and the sale-video screen for the rest. Every branch first debounces: it
 * runs only when the tapped view is clickable and ViewUtils allows it, then turns clickability off
 * and posts a runnable 500 ms later. The two submit branches run a chain of early-return checks,
 * build a create parameter from the screen's view model, and report analytics. They then either
 * submit the parameter for VIP users or open the trial details screen with a preview list.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.RadiusBotton
import com.ruffian.library.widget.RTextView
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.WorksInspirationPreviewBuilder
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.salevideo.viewmodel.ReferenceVideoUiState
import com.yt.aispeed.feature.salevideo.viewmodel.RegionLangUiState
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel
import com.yt.aispeed.router.FeatureType
import app.databinding.ActivitySaleHotReplicaBinding
import app.databinding.ActivitySaleVideoBinding
import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

/**
 * 统一点击监听器，通过 action 参数区分不同按钮的逻辑。
 */
class SaleVideoClickListener(
    val targetView: View,
    val guards: Array<LoginGuard>,
    val hostActivity: BaseActivity<*, *>,
    val action: Int
) : View.OnClickListener {

    // action 常量
    private companion object {
        /**
         * Values for action. Any value not listed here, including anything above 6, falls into the
         * else branch, which runs the sale-video submit flow.
         */
        const val ACTION_HOT_REPLICA_SUBMIT = 0
        const val ACTION_HOT_REPLICA_UPLOAD_GOODS_IMAGE = 1
        const val ACTION_HOT_REPLICA_DELETE_REF_VIDEO = 2
        const val ACTION_HOT_REPLICA_TOGGLE_REF_VIDEO = 3
        const val ACTION_SALE_UPLOAD_GOODS = 4
        const val ACTION_SALE_RESET_PROMPT = 5
        const val ACTION_SALE_AI_WRITE = 6
    }

    /**
     * The branch is chosen by action, not by v. v is the view whose clickability is toggled and
     * which receives the delayed runnable, while targetView is only cast to read its context.
     */
    override fun onClick(v: View) {
        val target = targetView
        val activity = hostActivity

        when (action) {
            ACTION_HOT_REPLICA_SUBMIT -> {
                // After this gate the view stays unclickable until the posted runnable runs, even
                // when a later check returns early. A second tap within 500 ms is therefore
                // ignored.
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 20), 500L)
                    (target as RadiusBotton).context
                    // The cast throws if this action is attached to a view on any activity other
                    // than SaleHotReplicaActivity.
                    val sa = activity as SaleHotReplicaActivity
                    // Goods upload readiness gate
                    if (sa.viewModel.goodsImageState.value?.isUploading == true) {
                        CommonUtils.showToast("商品图上传中，请稍候")
                        return
                    }
                    if (sa.viewModel.goodsImageState.value?.isReadyToUpload == true) {
                        CommonUtils.showToast("商品图上传失败，请重新上传")
                        return
                    }
                    // A null or blank URL stops here. For example, a selected entry whose URL is "
                    // " counts as missing.
                    val goodsUrl = sa.viewModel.getSelectedGoodsImageUrl()
                    if (goodsUrl.isNullOrBlank()) {
                        CommonUtils.showToast("请先上传商品图")
                        return
                    }
                    if (sa.viewModel.isReferenceUploading) {
                        CommonUtils.showToast("参考视频上传中，请稍候")
                        return
                    }
                    if (sa.viewModel.isReferenceUploadFailed()) {
                        CommonUtils.showToast("参考视频上传失败，请重新上传")
                        return
                    }
                    // Update VM from the current short-url input
                    val refState = sa.viewModel.referenceStateLive.value
                    // The text typed in the short-url field is pushed into the view model before
                    // hasReferenceVideo is asked. Without this, a link typed but not yet pushed
                    // would be reported as missing.
                    if (refState?.inputMode == SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL) {
                        sa.viewModel.updateReferenceText(
                            (sa.mBinding as ActivitySaleHotReplicaBinding).shortUrlEt.text?.toString() ?: ""
                        )
                    }
                    // The hint follows the current input mode, so short-url users are asked for a
                    // link and local-mode users for an upload.
                    if (!sa.viewModel.hasReferenceVideo()) {
                        val tip = if (sa.viewModel.referenceStateLive.value?.inputMode == SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL) {
                            "请先填写短链"
                        } else {
                            "请先上传参考视频"
                        }
                        CommonUtils.showToast(tip)
                        return
                    }
                    // Video duration/size required (same as Sale module)
                    val currentModel = sa.viewModel.getSelectedModel()
                    // All three values must exist for AI_ADAPTIVE mode: a selected model, a
                    // duration and a size. Any one missing stops the submit.
                    if (currentModel == null || currentModel.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE) == null || currentModel.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE) == null) {
                        CommonUtils.showToast("请先完成视频设置")
                        return
                    }

                    // When no sub type is selected, 0 is passed to the paywall check.
                    val subTypeId = sa.viewModel.getSelectedSubTypeId() ?: 0
                    val featureType = FeatureType.SALE_HOT_REPLICA
                    // Each blocking result routes the user and returns: phone binding, the coin
                    // popup or the VIP popup. ExampleRequiredState falls through to building the
                    // parameter.
                    when (AccountManager.pickPaywall(featureType, subTypeId)) {
                        BindingRequiredState -> {
                            LoginActivity.startLogin(
                                LoginMode.Binding(
                                    BindingType.PHONE
                                )
                            )
                            return
                        }
                        CoinNotEnoughResult -> {
                            sa.coinNotEnoughPopup.show()
                            return
                        }
                        VipRequiredState -> {
                            sa.vipProductPopup.show()
                            return
                        }
                        ExampleRequiredState -> {}
                    }

                    // Build the create param
                    val model = sa.viewModel
                    val regionText = sa.getRegionText()
                    val languageText = sa.getLanguageText()
                    val messageLive = model.messageLive
                    val goodsImageUrl = model.getSelectedGoodsImageUrl()
                    // param is assigned exactly once on every path. Null means a message has
                    // already been handed over together with messageLive, and the click ends at
                    // the `?: return` below.
                    val param: SaleHotReplicaCreateParam?
                    if (goodsImageUrl != null && !goodsImageUrl.isBlank()) {
                        // This reads referenceInputLive, while the gate above read
                        // referenceStateLive. A null value falls back to a default
                        // ReferenceVideoUiState before request values are derived.
                        val referenceState = model.referenceStateLive.value ?: ReferenceVideoUiState()
                        val requestValues = SaleHotReplicaViewModel.buildRequestValues(referenceState)
                        // The parameter needs either an uploaded video URL or a short URL. When
                        // both are blank, the hint is chosen by mode; the when has no else because
                        // it covers both modes.
                        if (requestValues.refVideoUrl.isNullOrBlank() && requestValues.shortUrl.isNullOrBlank()) {
                            val tip = when (referenceState.inputMode) {
                                SaleHotReplicaViewModel.ReferenceInputMode.LOCAL -> "请先上传参考视频"
                                SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL -> "请先填写短链"
                            }
                            a_2.u(tip, messageLive)
                            param = null
                        } else {
                            // takeIf turns a non-positive id into null. For example, a model with
                            // id 0 takes the "model config error" branch.
                            val modelId = model.getSelectedModel()?.id?.takeIf { it > 0 }
                            if (modelId != null && modelId > 0) {
                                val regionLang = model.regionLangState.value ?: RegionLangUiState()
                                // The view model's region and language win unless blank. For
                                // example, region "" with regionText from the activity gives
                                // regionText.
                                val region = if (regionLang.selectedRegion.isBlank()) regionText else regionLang.selectedRegion
                                val language = if (regionLang.selectedLang.isBlank()) languageText else regionLang.selectedLang
                                val prompt = "".trim()
                                val typeId = featureType.typeId
                                val goodsList = listOf(goodsImageUrl)
                                // A non-positive example detail id is sent as null, meaning no
                                // example.
                                val exampleId = model.goodsImageState.value?.selectedAiExampleDetailId?.takeIf { it > 0 }
                                // A blank size string becomes null, but sizeId is passed through
                                // unfiltered.
                                val size = model.getSelectedModel()
                                    ?.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE)
                                    ?.size
                                    ?.takeIf { !it.isBlank() }
                                val sizeId = model.getSelectedModel()
                                    ?.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE)
                                    ?.sizeId
                                // A blank duration value becomes null. The sound value is not
                                // blank-filtered.
                                val durationValue = model.getSelectedModel()
                                    ?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)
                                    ?.value
                                    ?.takeIf { !it.isBlank() }
                                val soundValue = model.getSelectedModel()
                                    ?.getSelectedOutputSoundConfig(AIModelVideoOptionMode.AI_ADAPTIVE)
                                    ?.value
                                // The arguments are positional, so their order must match the
                                // SaleHotReplicaCreateParam constructor exactly.
                                param = SaleHotReplicaCreateParam(
                                    prompt, typeId, modelId, goodsList, exampleId, size, sizeId,
                                    durationValue, soundValue, region, language,
                                    requestValues.refVideoUrl, requestValues.shortUrl
                                )
                            } else {
                                a_2.u("模型配置异常，请重新选择", messageLive)
                                param = null
                            }
                        }
                    } else {
                        a_2.u("请先上传商品图", messageLive)
                        param = null
                    }
                    param ?: return

                    // Track Save/Generate event（爆款复刻保存）
                    val refVideoUrlForTracking = param.shortUrl?.takeIf { !it.isBlank() }
                        ?: param.refVideoUrl?.takeIf { !it.isBlank() }
                    // This is reported after every check has passed and before the VIP split, so
                    // it counts both members and non-members.
                    SaleVideoAnalytics.report(
                        SaleVideoAnalyticsEvent.HotReplicaCreateClick(
                            param.region,
                            param.lang,
                            refVideoUrlForTracking
                        )
                    )

                    // Vip权益分层：会员正常生成，非会员只能跳转全屏
                    if (AccountManager.isVip()) {
                        // Members submit straight through the view model, and nothing else happens
                        // on this click.
                        sa.viewModel.submitCreateParam(param)
                    } else {
                        val typeId = featureType.typeId
                        val prompt = param.prompt
                        // Non-members do not generate. A preview of the goods image, example image
                        // and video is built for the full-screen trial page instead.
                        val currentGoodsUrl = sa.viewModel.getSelectedGoodsImageUrl()?.takeIf { !it.isBlank() }
                        val vm = sa.viewModel
                        val exampleId = vm.goodsImageState.value?.selectedAiExampleDetailId?.takeIf { it > 0 }
                        // The selected example is looked up first in the loaded exampleList, then
                        // in the route parameter's example if the ids match. Otherwise it is null.
                        val exampleItem = if (exampleId != null) {
                            (vm.exampleLive.value ?: emptyList()).firstOrNull { it.id == exampleId }
                                ?: vm.routeParam?.exampleItem?.takeIf { it.id == exampleId }
                        } else {
                            null
                        }
                        // Video priority: the uploaded reference video URL, then the example's
                        // videoUrl, then its showVideo. The sale-video branch below checks
                        // showVideo before videoUrl.
                        var videoUrl = sa.viewModel.referenceStateLive.value?.let {
                            SaleHotReplicaViewModel.buildRequestValues(it).refVideoUrl
                        }?.takeIf { url -> !url.isBlank() }
                        if (videoUrl == null) {
                            videoUrl = exampleItem?.videoUrl?.takeIf { !it.isBlank() }
                                ?: exampleItem?.showVideo?.takeIf { !it.isBlank() }
                        }
                        // The image falls back to the current goods URL, so it is non-null
                        // whenever a goods image exists. The sale-video branch has no such
                        // fallback.
                        val exampleImage = exampleItem?.showImage?.takeIf { !it.isBlank() }
                            ?: exampleItem?.displayImageUrl?.takeIf { !it.isBlank() }
                            ?: currentGoodsUrl
                        val previewList = WorksInspirationPreviewBuilder.buildSaleVideoPreviewList(
                            currentGoodsUrl,
                            exampleImage,
                            videoUrl,
                            exampleItem?.videoMaterialId
                        )
                        // The hot-replica parameter travels as generateParam, while the sale-video
                        // branch uses createParam.
                        val routeParam = FeatureRouteParam(
                            featureTypeId = typeId,
                            // 全屏预览展示提示词
                            description = prompt,
                            saleHotReplicaCreateParam = param,
                            routePreviewList = previewList
                        )
                        TrialDetailsActivity.startTrialDetails(sa, routeParam)
                    }
                }
            }

            // Only the permission request is made here; the rest of the image picking is handled
            // by SaleHotReplicaActivity.requestImagePermission.
            ACTION_HOT_REPLICA_UPLOAD_GOODS_IMAGE -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 21), 500L)
                    (target as FrameLayout).context
                    (activity as SaleHotReplicaActivity).requestImagePermission()
                }
            }

            // Removes the reference video for the current mode only; the other mode's data is
            // kept.
            ACTION_HOT_REPLICA_DELETE_REF_VIDEO -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 26), 500L)
                    (target as AppCompatImageView).context
                    val model = (activity as SaleHotReplicaActivity).viewModel
                    // A null state is replaced by a default one, so the copy below always has a
                    // source.
                    val refState = model.referenceStateLive.value ?: ReferenceVideoUiState()
                    val inputMode = refState.inputMode
                    // The previous local selection is cleared before the new state is published,
                    // and only in LOCAL mode.
                    if (inputMode == SaleHotReplicaViewModel.ReferenceInputMode.LOCAL) {
                        model.clearPreviousSelectionIfAny()
                    }
                    // In LOCAL mode the positional copy keeps inputMode and shortUrl and resets
                    // the other fields to null or false. It depends on the ReferenceVideoUiState
                    // constructor order. SHORT_URL mode clears only shortUrl.
                    val newState = when (inputMode) {
                        // Reset the local selection, keeping input mode and short url
                        SaleHotReplicaViewModel.ReferenceInputMode.LOCAL ->
                            refState.copy(refState.inputMode, null, null, refState.shortUrl, false, false, null)
                        SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL ->
                            refState.copy(shortUrl = null)
                    }
                    // The view model receives the rebuilt state; this branch changes nothing else
                    // directly.
                    model.updateReferenceVideoState(newState)
                }
            }

            // Toggles preview playback of the reference video on the hot-replica screen and keeps
            // the progress updates in step.
            ACTION_HOT_REPLICA_TOGGLE_REF_VIDEO -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 27), 500L)
                    (target as ImageView).context
                    val sa = activity as SaleHotReplicaActivity
                    val progressUpdater = sa.progressUpdater
                    val refVideoHandler = sa.mainHandler
                    val p = sa.player
                    // With no player, nothing happens, including no refresh of the play button or
                    // progress.
                    if (p != null) {
                        // Playback starts only when the player is neither playing nor set to play.
                        // A player that is buffering with playWhenReady true is not playing, so
                        // the tap pauses it instead.
                        if (!p.isPlaying && !p.playWhenReady) {
                            // A finished video is rewound first, so play restarts from the
                            // beginning instead of staying at the end.
                            if (p.playbackState == Player.STATE_ENDED) {
                                p.seekTo(0L)
                            }
                            // 隐藏封面图
                            (sa.mBinding as ActivitySaleHotReplicaBinding).referenceVideoCoverIv.visibility = View.GONE
                            p.play()
                            // The updater is removed before it is posted, so at most one progress
                            // chain is queued. Posting twice would run two chains side by side.
                            refVideoHandler.removeCallbacks(progressUpdater)
                            refVideoHandler.post(progressUpdater)
                        } else {
                            // Pausing also stops the progress updater so it does not keep running
                            // while paused.
                            p.pause()
                            refVideoHandler.removeCallbacks(progressUpdater)
                        }
                        // Both paths refresh the play button and the progress display from the
                        // player's new state.
                        sa.updatePlayButton()
                        sa.updateProgress()
                    }
                }
            }

            ACTION_SALE_UPLOAD_GOODS -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    // The sale-video branches post ClickableRestoreRunnable with tags 0, 1, 2 and
                    // 6, while the hot-replica branches post ViewClickableRunnable.
                    v.postDelayed(ClickableRestoreRunnable(v, 0), 500L)
                    (target as FrameLayout).context
                    (activity as SaleVideoActivity).requestImagePermission()
                }
            }

            ACTION_SALE_RESET_PROMPT -> {
                // The cast happens before the debounce, so a wrong host activity throws even on a
                // tap that would have been ignored.
                val sa = activity as SaleVideoActivity
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 1), 500L)
                    (target as RTextView).context
                    // Emptying the text also empties the view model's prompt, through the
                    // screen's text watcher, keeping the screen and the view model in agreement.
                    sa.setDescriptionText("")
                }
            }

            ACTION_SALE_AI_WRITE -> {
                val sa = activity as SaleVideoActivity
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 2), 500L)
                    (target as ImageView).context
                    // 绑定检查
                    if (AccountManager.shouldBindMobile()) {
                        LoginActivity.startLogin(
                            LoginMode.Binding(
                                BindingType.PHONE
                            )
                        )
                    } else {
                        // Runs on every non-binding tap, for every feature type, before analytics.
                        sa.setupViewStyles()
                        // Only story and rap sale videos report a help click; other types report
                        // nothing.
                        when (sa.viewModel.featureType) {
                            FeatureType.STORY_SALE_VIDEO -> SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.StorySaleHelpClick)
                            FeatureType.SINGING_SALE_VIDEO -> SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.RapSaleHelpClick)
                            else -> {}
                        }
                        // The screen's AI-write dialog writes the prompt (the same dialog as its
                        // AI-write icon opens).
                        sa.aiWriteDialog.show()
                    }
                }
            }

            else -> {
                // Sale-video submit, also reached by any action value not listed in the companion
                // object.
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ClickableRestoreRunnable(v, 6), 500L)
                    (target as RadiusBotton).context
                    val sa = activity as SaleVideoActivity
                    // View-Level Logic: Generation Check
                    if (sa.checkGenerating()) {
                        return
                    }
                    // Goods upload readiness gate
                    if (sa.viewModel.isGoodsUploading()) {
                        CommonUtils.showToast("商品图上传中，请稍候")
                        return
                    }
                    if (sa.viewModel.isGoodsUploadFailed()) {
                        CommonUtils.showToast("商品图上传失败，请重新上传")
                        return
                    }
                    if (sa.viewModel.getSelectedGoodsImageUrl().isNullOrBlank()) {
                        CommonUtils.showToast("请先上传商品图")
                        return
                    }
                    // A null edit-text value is read as "".
                    val promptText = (sa.mBinding as ActivitySaleVideoBinding).promptEt.text?.toString() ?: ""
                    // A prompt of only spaces, such as "   ", counts as empty.
                    if (promptText.isBlank()) {
                        CommonUtils.showToast("请输入视频描述词")
                        return
                    }
                    val mode = AIModelVideoOptionMode.AI_ADAPTIVE
                    val currentModel = sa.viewModel.getSelectedModel()
                    if (currentModel == null || currentModel.getSelectedVideoDuration(mode) == null || currentModel.getSelectedVideoSize(mode) == null) {
                        CommonUtils.showToast("请先完成视频设置")
                        return
                    }
                    val subTypeId = sa.viewModel.getSelectedSubTypeId() ?: 0
                    // The feature type comes from the view model, unlike the fixed hot-replica
                    // type, so the paywall and the analytics follow the current screen's type.
                    val featureType = sa.viewModel.featureType
                    when (AccountManager.pickPaywall(featureType, subTypeId)) {
                        BindingRequiredState -> {
                            LoginActivity.startLogin(
                                LoginMode.Binding(
                                    BindingType.PHONE
                                )
                            )
                            return
                        }

                        CoinNotEnoughResult -> {
                            sa.coinNotEnoughPopup.show()
                            return
                        }

                        VipRequiredState -> {
                            sa.vipProductPopup.show()
                            return
                        }

                        ExampleRequiredState -> {}
                    }

                    // Build the create param
                    val model = sa.viewModel
                    val messageLive = model.messageLive
                    // The prompt is trimmed before it is sent. For example, "  shoes  " becomes
                    // "shoes".
                    val trimmedPrompt = promptText.trim().takeIf { !it.isBlank() }
                    val param: PelraVikSaleVideoCreateParam?
                    if (trimmedPrompt != null && !trimmedPrompt.isBlank()) {
                        val goodsImageUrl = model.getSelectedGoodsImageUrl()
                        if (goodsImageUrl != null && !goodsImageUrl.isBlank()) {
                            val modelId = model.getSelectedModel()?.id?.takeIf { it > 0 }
                            if (modelId != null && modelId > 0) {
                                val typeId = model.featureType.typeId
                                val goodsList = listOf(goodsImageUrl)
                                // The example id is read from selectedSnapshotLive here, not from
                                // goodsImageState as in the hot-replica branch.
                                val exampleId = model.selectedSnapshotLive.value?.selectedAiExampleDetailId?.takeIf { it > 0 }
                                val size = model.getSelectedModel()
                                    ?.getSelectedVideoSize(mode)
                                    ?.size
                                    ?.takeIf { !it.isBlank() }
                                val sizeId = model.getSelectedModel()
                                    ?.getSelectedVideoSize(mode)
                                    ?.sizeId
                                // Duration comes from getDurationValue rather than from the
                                // model's selected duration option as in the hot-replica branch.
                                val durationValue = model.getDurationValue()
                                val soundValue = model.getSelectedModel()
                                    ?.getSelectedOutputSoundConfig(mode)
                                    ?.value
                                // This parameter carries no region, language or reference video
                                // fields.
                                param = PelraVikSaleVideoCreateParam(
                                    trimmedPrompt, typeId, modelId, goodsList, exampleId, size, sizeId,
                                    durationValue, soundValue
                                )
                            } else {
                                a_2.u("模型配置异常，请重新选择", messageLive)
                                param = null
                            }
                        } else {
                            a_2.u("请先上传商品图", messageLive)
                            param = null
                        }
                    } else {
                        a_2.u("请输入视频描述词", messageLive)
                        param = null
                    }
                    param ?: return

                    // Track Save/Generate event（卖货视频）
                    when (sa.viewModel.featureType) {
                        FeatureType.STORY_SALE_VIDEO -> SaleVideoAnalytics.report(
                            SaleVideoAnalyticsEvent.StorySaleCreateClick()
                        )
                        FeatureType.SINGING_SALE_VIDEO -> SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.RapSaleCreateClick)
                        else -> { /* 不属于剧情/说唱卖货，不上报 */ }
                    }

                    // 使用 PelraVikAnalytics 上报卖货视频保存事件
                    val modelName = sa.viewModel.getModelText()
                    val resolution = sa.viewModel.getSizeText()
                    val duration = sa.viewModel.getDurationText()
                    // The save event is built for every type but reported only for SALE_VIDEO.
                    val saveEvent = PelraVikAnalyticsEvent.SaleVideoSave(
                        modelName,
                        resolution,
                        duration
                    )
                    // 只有 SALE_VIDEO 品类才上报
                    if (sa.viewModel.featureType == FeatureType.SALE_VIDEO) {
                        PelraVikAnalytics.report(saveEvent)
                    }

                    // Vip权益分层：会员正常生成，非会员只能跳转全屏
                    if (AccountManager.isVip()) {
                        // Members submit and return here, so the preview below runs only for
                        // non-members.
                        sa.viewModel.submitCreateParam(param)
                        return
                    }
                    // 构建预览列表：[当前商品图, 选中示例图, 选中示例视频]
                    val currentGoodsUrl = sa.viewModel.getSelectedGoodsImageUrl()?.takeIf { !it.isBlank() }
                    val vm = sa.viewModel
                    val exampleId = vm.selectedSnapshotLive.value?.selectedAiExampleDetailId?.takeIf { it > 0 }
                    val selectedExampleItem = if (exampleId != null) {
                        (vm.exampleList.value ?: emptyList()).firstOrNull { it.id == exampleId }
                            ?: vm.featureRouteParam?.exampleItem?.takeIf { it.id == exampleId }
                    } else {
                        null
                    }
                    // Unlike the hot-replica branch, the image has no goods-URL fallback, and
                    // showVideo is preferred over videoUrl. Missing values reach
                    // buildSaleVideoPreviewList as null.
                    val exampleImage = selectedExampleItem?.showImage?.takeIf { !it.isBlank() }
                        ?: selectedExampleItem?.displayImageUrl?.takeIf { !it.isBlank() }
                    val exampleVideo = selectedExampleItem?.showVideo?.takeIf { !it.isBlank() }
                        ?: selectedExampleItem?.videoUrl?.takeIf { !it.isBlank() }
                    val previewList = WorksInspirationPreviewBuilder.buildSaleVideoPreviewList(
                        currentGoodsUrl,
                        exampleImage,
                        exampleVideo,
                        selectedExampleItem?.videoMaterialId
                    )
                    // The prompt shown on the trial screen is the trimmed prompt taken from the
                    // parameter.
                    val routeParam = FeatureRouteParam(
                        featureTypeId = featureType.typeId,
                        description = param.prompt,
                        pelraVikSaleVideoCreateParam = param,
                        routePreviewList = previewList
                    )
                    TrialDetailsActivity.startTrialDetails(sa, routeParam)
                }
            }
        }
    }
}
