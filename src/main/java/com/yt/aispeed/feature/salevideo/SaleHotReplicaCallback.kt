/*
 * Routes each callback value to the matching part of the hot-replica screen, chosen by the fixed
 * action code given at construction. Most branches update views, the video player, or the view
 * model's state on the SaleHotReplicaActivity. The reference-video branch switches between
 * short-URL and local-preview layouts and builds a player only when the local path changes. The
 * goods-image branch follows the same upload-state pattern. The region and language branches
 * accept a value only if it is listed in the current options or if no options are loaded.
 */
package com.yt.aispeed.feature.salevideo

import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.R
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiState
import com.yt.aispeed.feature.salevideo.viewmodel.ReferenceVideoUiState
import com.yt.aispeed.feature.salevideo.viewmodel.RegionLangUiState
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel
import com.yt.aispeed.pop.SaveResult
import app.device.DeviceHelper
import toast.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * One instance serves one action code, so a separate instance is made for each observed source.
 * Each branch casts p1 to the type it expects, so a value of the wrong type throws
 * ClassCastException.
 */
class SaleHotReplicaCallback(
    val activity: SaleHotReplicaActivity,
    val action: Int
) : (Any?) -> Any {

    /**
     * Every branch runs inside activity.apply and touches its fields directly, and the method
     * always returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        // Both Glide loads below share this one disk cache strategy.
        val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        when (action) {
            // Only the coin cost is recomputed here; the cast fails fast on anything other than an
            // AccountBean.
            0 -> {
                // 用户信息
                p1 as AccountBean
                activity.apply {

                    updateCoinCost()
                }
            }
            // The list contents are not read here; the activity rebuilds its model views from its
            // own state.
            1 -> {
                // 列表更新
                p1 as List<*>
                activity.apply {
                    updateOptionLabels()
                }
            }
            2 -> {
                // 参考视频 UI 状态
                p1 as ReferenceVideoUiState
                activity.apply {
                    val localPath = p1.previewPath
                    val isLocalMode = p1.inputMode == SaleHotReplicaViewModel.ReferenceInputMode.LOCAL
                    mBinding.localVideoTabTv.isSelected = isLocalMode
                    mBinding.shortUrlTabTv.isSelected = !isLocalMode
                    val isShortUrlMode = p1.inputMode == SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL
                    mBinding.shortUrlContainer.visibility = if (isShortUrlMode) View.VISIBLE else View.GONE
                    // Add view: SHORT_URL gives GONE, LOCAL with a blank path gives VISIBLE, LOCAL
                    // with a path gives GONE (the preview shows instead), and any other mode gives
                    // VISIBLE.
                    val shouldShowAddView = !isShortUrlMode &&
                            (p1.inputMode != SaleHotReplicaViewModel.ReferenceInputMode.LOCAL || localPath.isNullOrBlank())
                    mBinding.addReferenceVideoContainer.visibility = if (shouldShowAddView) View.VISIBLE else View.GONE
                    mBinding.referenceVideoPreviewContainer.visibility =
                        if (!isShortUrlMode && p1.inputMode == SaleHotReplicaViewModel.ReferenceInputMode.LOCAL && !localPath.isNullOrBlank()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // Short-URL mode stops local playback but leaves the player in place, so
                    // switching back to the same local path does not rebuild it.
                    if (isShortUrlMode) {
                        pausePlayback()
                        val shortUrl = p1.shortUrl.orEmpty()
                        // Writing only on a difference avoids resetting the caret on every state
                        // emission while the user is typing.
                        if ((mBinding.shortUrlEt.text?.toString().orEmpty()) != shortUrl) {
                            // The flag is true only while the text is set from code, and it is
                            // cleared right after.
                            hasPendingState = true
                            mBinding.shortUrlEt.setText(shortUrl)
                            mBinding.shortUrlEt.setSelection(mBinding.shortUrlEt.text?.length ?: 0)
                            hasPendingState = false
                        }
                    } else if (localPath.isNullOrBlank()) {
                        // Clearing currentMediaUrl makes the next non-blank path build a new
                        // player, even if it is the same path as before.
                        currentMediaUrl = null
                        releasePlayer(true)
                    } else {
                        // 本地预览视频（只在路径变化时重新初始化播放器）
                        if (currentMediaUrl != localPath) {
                            // A null media item means the path could not be turned into playable
                            // media, so the preview is torn down and the user is asked to upload
                            // again.
                            val mediaItem = DeviceHelper.createMediaItem(this, localPath)
                            if (mediaItem == null) {
                                currentMediaUrl = null
                                releasePlayer(true)
                                ToastUtils.show("参考视频地址异常，请重新上传")
                            } else {
                                // The old player is released before the new one is assigned, so
                                // only one ExoPlayer is bound to the view at a time.
                                releasePlayer(false)
                                currentMediaUrl = localPath
                                mBinding.referenceVideoCoverIv.visibility = View.VISIBLE
                                // The cover uses the frame at 1000 ms, which toMicros turns into
                                // 1,000,000 µs for Glide, and it stays visible until playback
                                // replaces it.
                                Glide.with(mBinding.referenceVideoCoverIv)
                                    .asBitmap()
                                    .load(localPath)
                                    .frame(TimeUnit.MILLISECONDS.toMicros(1000))
                                    .diskCacheStrategy(diskCacheStrategy)
                                    .placeholder(R.drawable.img_load_default_placeholder)
                                    .error(R.drawable.img_load_default_error)
                                    .into(mBinding.referenceVideoCoverIv)
                                resetProgress()
                                // The player loops one item and does not start on its own; the
                                // listener is added before prepare() so it sees the first state
                                // changes.
                                player = ExoPlayer.Builder(this).build().apply {
                                    repeatMode = Player.REPEAT_MODE_ONE
                                    setMediaItem(mediaItem)
                                    playWhenReady = false
                                    addListener(SaleHotReplicaPlayerListener(this@SaleHotReplicaCallback.activity, this))
                                    prepare()
                                }
                                // The button and progress views are refreshed only after the
                                // player is attached, so they read the new player.
                                mBinding.referencePlayerView.player = player
                                updatePlayButton()
                                updateProgress()
                            }
                        }
                    }

                    // 视频上传中状态
                    if (p1.isUploading) {
                        // Only values from 1 to 99 are shown as a percentage: 45 gives "视频上传中
                        // 45%", while null, 0 or 100 give the plain text.
                        val progress = p1.uploadProgressPercent
                        mBinding.referenceVideoUploadMask.visibility = View.VISIBLE
                        mBinding.referenceVideoUploadProgressView.visibility = View.VISIBLE
                        mBinding.referenceVideoUploadHintTv.text = if (progress != null && progress in 1..99) {
                            "视频上传中 ${progress}%"
                        } else {
                            "视频上传中"
                        }
                        mBinding.referenceVideoUploadProgressView.playAnimation()
                    } else if (p1.isReadyToUpload) {
                        mBinding.referenceVideoUploadMask.visibility = View.VISIBLE
                        mBinding.referenceVideoUploadProgressView.cancelAnimation()
                        mBinding.referenceVideoUploadProgressView.visibility = View.GONE
                        mBinding.referenceVideoUploadHintTv.text = "视频上传失败，请重新上传"
                    } else {
                        // The idle state hides the mask; the progress view and text are reset for
                        // the next upload but stay unseen under the hidden mask.
                        mBinding.referenceVideoUploadMask.visibility = View.GONE
                        mBinding.referenceVideoUploadProgressView.cancelAnimation()
                        mBinding.referenceVideoUploadProgressView.visibility = View.VISIBLE
                        mBinding.referenceVideoUploadHintTv.text = "视频上传中"
                    }

                    // 刷新金币
                    updateCoinCost()
                    // 刷新生成按钮状态
                    updateGenerateButton()
                }
            }
            3 -> {
                // 地区和语言 UI 状态
                p1 as RegionLangUiState
                activity.apply {

                    // Blank values fall back to fixed display defaults; the state itself is not
                    // changed.
                    mBinding.regionValueTv.text = p1.selectedRegion.ifBlank { "中国大陆" }
                    mBinding.langValueTv.text = p1.selectedLang.ifBlank { "中文" }
                }
            }
            4 -> {
                // 模型参数保存结果
                p1 as SaveResult
                activity.apply {
                    val model = viewModel
                    val modelListLiveData = model.aiModelListLive
                    // If the list is null or empty, no selection is made and only the analytics
                    // event below is sent.
                    val models = modelListLiveData.value ?: emptyList()
                    if (models.isNotEmpty()) {
                        // 优先保存的模型，其次当前选中的模型，最后第一个模型
                        val targetId = (models.firstOrNull { it.id == p1.modelId }
                            ?: models.firstOrNull { it.isSelected }
                            ?: models.firstOrNull())?.id
                        // Example: if saved id 7 is not in the list and model 3 is selected, model
                        // 3 is the target; if nothing is selected, the first model is chosen.
                        if (targetId != null) {
                            // Only the target stays selected, so any earlier duplicate selections
                            // are cleared.
                            models.forEach { it.isSelected = it.id == targetId }
                            models.firstOrNull { it.id == targetId }?.let { bean ->
                                p1.durationValue?.let {
                                    bean.updateVideoDurationSelection(AIModelVideoOptionMode.AI_ADAPTIVE, it)
                                }
                                p1.sizeId?.let {
                                    bean.updateVideoSizeSelection(AIModelVideoOptionMode.AI_ADAPTIVE, it)
                                }
                                p1.outputSoundValue?.let {
                                    bean.updateOutputSoundSelection(AIModelVideoOptionMode.AI_ADAPTIVE, it)
                                }
                                model.aiModelLive.postValue(bean)
                                // postValue is used so that it works from any thread; observers
                                // get the same list instance that was changed in place.
                                modelListLiveData.postValue(models)
                            }
                        }
                    }
                    // The event is sent whether or not the list was updated, and it reads the
                    // selection back through the view model.
                    SaleVideoAnalytics.report(
                        SaleVideoAnalyticsEvent.HotReplicaSetVideoClick(
                            modelName = viewModel.getModelName(),
                            time = viewModel.getSelectedModel()
                                ?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)
                                ?.lable
                                .orEmpty(),
                            size = viewModel.getSizeName()
                        )
                    )

                }
            }
            5 -> {
                // 语言选中回调
                p1 as String
                activity.apply {
                    val lang = p1
                    val model = viewModel
                    val regionLangState = model.regionLangState
                    val state = regionLangState.value ?: RegionLangUiState()
                    val langOptions = state.langs
                    // An empty option list accepts any language, while a loaded list accepts only
                    // values it contains; rejected values leave the flag and the state unchanged.
                    if (langOptions.isEmpty() || langOptions.contains(lang)) {
                        model.hasUserSelectedRegionLang = true
                        val newState = state.copy(selectedLang = lang)
                        // LiveData.setValue must run on the main thread, so other threads fall
                        // back to postValue, which is applied later.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            regionLangState.value = newState
                        } else {
                            regionLangState.postValue(newState)
                        }
                    }

                }
            }
            6 -> {
                // 打开作品详情
                p1 as MyWorks
                activity.apply {
                    // The two boolean flags are passed to the details screen exactly as they stand
                    // here.
                    MyWorksDetailsActivity.startWorksDetail(activity, p1, true, false)
                }
            }
            7 -> {
                // 视频示例商品 items
                p1 as List<*>
                activity.apply {
                    // The raw list is passed on without checking element types.
                    @Suppress("UNCHECKED_CAST")
                    mExampleGoodsAdapter.submitList(p1 as List<ExampleItem>)
                }
            }
            8 -> {
                // 地区选中回调
                p1 as String
                activity.apply {
                    val model = viewModel
                    val regionLangState = model.regionLangState
                    val state = regionLangState.value ?: RegionLangUiState()
                    val regionOptions = state.regions
                    // This works the same as the language branch, but for selectedRegion: an empty
                    // option list accepts any region.
                    if (regionOptions.isEmpty() || regionOptions.contains(p1)) {
                        model.hasUserSelectedRegionLang = true
                        val newState = state.copy(selectedRegion = p1)
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            regionLangState.value = newState
                        } else {
                            regionLangState.postValue(newState)
                        }
                    }
                }
                Unit
            }
            9 -> {
                // loading 状态
                activity.apply {
                    // A true value shows the loading view with no message; a false value dismisses
                    // it.
                    if (p1 as Boolean) showLoading(null) else dismissLoading()
                }
            }
            else -> {
                // 商品图像 UI 状态
                p1 as GoodsImageUiState
                activity.apply {
                    val goodsImagePath = p1.previewPath
                    val hasGoodsImage = !goodsImagePath.isNullOrBlank()
                    mBinding.addGoodsContainer.visibility = if (hasGoodsImage) View.GONE else View.VISIBLE
                    mBinding.goodsPreviewContainer.visibility = if (hasGoodsImage) View.VISIBLE else View.GONE

                    // A blank or null path clears the image, so an old picture does not stay after
                    // removal.
                    if (hasGoodsImage) {
                        Glide.with(mBinding.goodsImageIv)
                            .load(goodsImagePath)
                            .diskCacheStrategy(diskCacheStrategy)
                            .placeholder(R.drawable.img_load_default_placeholder)
                            .error(R.drawable.img_load_default_error)
                            .into(mBinding.goodsImageIv)
                    } else {
                        mBinding.goodsImageIv.setImageDrawable(null)
                    }

                    // 图片上传中状态
                    if (p1.isUploading) {
                        val progress = p1.uploadProgressPercent
                        mBinding.goodsUploadMask.visibility = View.VISIBLE
                        mBinding.goodsUploadProgressView.visibility = View.VISIBLE
                        // The same 1 to 99 rule as for the video applies: 100 or null shows the
                        // text without a percentage.
                        mBinding.goodsUploadHintTv.text = if (progress != null && progress in 1..99) {
                            "图片上传中 ${progress}%"
                        } else {
                            "图片上传中"
                        }
                        mBinding.goodsUploadProgressView.playAnimation()
                    } else if (p1.isReadyToUpload) {
                        // 上传失败
                        mBinding.goodsUploadMask.visibility = View.VISIBLE
                        // The animation is stopped before the view is hidden, so it does not keep
                        // running off screen.
                        mBinding.goodsUploadProgressView.cancelAnimation()
                        mBinding.goodsUploadProgressView.visibility = View.GONE
                        mBinding.goodsUploadHintTv.text = "图片上传失败，请重新上传"
                    } else {
                        // The idle state resets the progress view and text behind the hidden mask
                        // for the next upload.
                        mBinding.goodsUploadMask.visibility = View.GONE
                        mBinding.goodsUploadProgressView.cancelAnimation()
                        mBinding.goodsUploadProgressView.visibility = View.VISIBLE
                        mBinding.goodsUploadHintTv.text = "图片上传中"
                    }

                    // 刷新金币数量
                    updateCoinCost()
                    // 刷新生成按钮状态
                    updateGenerateButton()
                }
            }
        }
        return Unit
    }
}
