/*
 * AI-avatar store-visit (shop vlog) video screen: the current avatar (tap: its skins), an optional shop image
 * (picked from the gallery and uploaded at once), the script (typed, or written by the AI from
 * the shop image) and the create button. Creating needs VIP (without it the VIP page opens), an
 * avatar and a script, and waits for a running upload; the created work opens in the work
 * detail page. The avatar list and models are refreshed when the screen opens.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import app.databinding.ActivityPelraVikStoreVisitVideoBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.feature.generated.trial.VipProductLauncher
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikStoreVisitVideoViewModel
import com.yt.aispeed.feature.salevideo.SingleImagePicker
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import java.io.File

class PelraVikStoreVisitVideoActivity : BaseActivity<ActivityPelraVikStoreVisitVideoBinding, SaleVideoBaseViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null, userIpImage: UserIpImage? = null) {
            Intent(context, PelraVikStoreVisitVideoActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                putExtra("extra_user_ip_image", userIpImage)
                ActivityUtils.startActivity(this)
            }
        }
    }

    val viewModel by viewModels<PelraVikStoreVisitVideoViewModel>()
    var routeParam: FeatureRouteParam? = null

    override fun ActivityPelraVikStoreVisitVideoBinding.initView() {
        @Suppress("DEPRECATION")
        val givenImage = intent.getParcelableExtra<UserIpImage>("extra_user_ip_image")
        if (givenImage != null && viewModel.currentUserIpImage() == null) viewModel.setUserIpImages(listOf(givenImage))
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_STORE_VISIT_VIDEO)
        titleBar.setLeftImageViewOnClickListener { finish() }
        titleBar.setTitleText(FeatureType.AI_STAR_STORE_VISIT_VIDEO.description)
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptEt.setText(it) }
        userIpIv.setOnClickListener { PelraVikImageSkinActivity.start(this@PelraVikStoreVisitVideoActivity, viewModel.currentUserIpImage()) }
        shopImageIv.setOnClickListener { pickShopImage() }
        aiWriteTv.setOnClickListener { writeScript() }
        createTv.setOnClickListener { create() }
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) { showCurrentImage() }
        viewModel.shopImageState.observe(this) { state ->
            mBinding.shopImageHintTv.text = when {
                state.isUploading -> "店铺图片上传中 ${state.uploadProgressPercent ?: 0}%"
                !state.selectedShopImageUrl.isNullOrBlank() -> "已上传店铺图片"
                state.isLocalSelection -> "上传失败，点击图片重新选择"
                else -> "上传店铺图片"
            }
            Glide.with(mBinding.shopImageIv)
                .load(state.previewPath ?: state.selectedShopImageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .into(mBinding.shopImageIv)
        }
        viewModel.promptResult.observe(this) { text ->
            mBinding.promptEt.setText(text)
            mBinding.promptEt.setSelection(text.length)
        }
        viewModel.submittingState.observe(this) { writing ->
            mBinding.aiWriteTv.isEnabled = !writing
            mBinding.aiWriteTv.text = if (writing) "AI写作中…" else "AI帮写"
        }
        viewModel.isGenerating.observe(this) { generating ->
            if (generating) showLoading("生成中") else dismissLoading()
        }
        viewModel.errorLiveData.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
        viewModel.worksLiveData.observe(this) { works ->
            MyWorksDetailsActivity.startWorksDetail(this, works, fromGeneratedPage = false, fromText2imgPage = false)
        }
    }

    override fun initRequestData() {
        viewModel.refreshSilently()
        viewModel.refresh(false)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the skin screen: the avatar may wear another skin now.
        viewModel.refreshSilently()
    }

    private fun showCurrentImage() {
        val image = viewModel.currentUserIpImage()
        mBinding.userIpNameTv.text = image?.name.orEmpty()
        Glide.with(mBinding.userIpIv)
            .load(image?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .into(mBinding.userIpIv)
    }

    private fun pickShopImage() {
        SingleImagePicker.pickImageFile(this) { viewModel.selectShopImage(it) }
    }

    private fun writeScript() {
        val url = viewModel.shopImageState.value?.selectedShopImageUrl
        if (url.isNullOrBlank()) {
            CommonUtils.showToast("请先上传店铺图片")
            return
        }
        viewModel.generatePrompt(url)
    }

    /** Checks VIP, the avatar, the script and the upload, then asks the server for the video. */
    fun create() {
        if (!AccountManager.isVip()) {
            VipProductLauncher.startVipProduct(this)
            return
        }
        val image = viewModel.currentUserIpImage()
        if (image?.id == null) {
            CommonUtils.showToast("请先创建一个 IP 形象")
            return
        }
        val prompt = mBinding.promptEt.text?.toString()?.trim().orEmpty()
        if (prompt.isEmpty()) {
            CommonUtils.showToast("请输入视频内容")
            return
        }
        val shop = viewModel.shopImageState.value
        if (shop?.isUploading == true) {
            CommonUtils.showToast("店铺图片上传中，请稍候")
            return
        }
        val skinId = image.skin?.firstOrNull { it.isDefault == 1 }?.id ?: 0
        val param = PelraVikStoreVisitVideoCreateParam(
            prompt = prompt,
            userIpImageId = image.id ?: 0,
            userIpImageSkinId = skinId,
            aiModelConfigId = viewModel.getSelectedModel()?.id ?: 0,
            goodsImageUrl = listOfNotNull(shop?.selectedShopImageUrl?.takeIf { it.isNotBlank() }),
        )
        viewModel.createTask(param.toVipRequestBody())
    }
}
