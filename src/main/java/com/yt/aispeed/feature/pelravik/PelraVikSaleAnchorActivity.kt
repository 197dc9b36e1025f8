/*
 * AI-avatar sale-anchor video screen: the current avatar (tap, or its add-skin button: its skins), the goods type switch
 * (clothing for a female avatar, else general goods only), the goods image (picked from the gallery
 * and uploaded at once), and then either the clothing template the avatar wears (clothing) or the
 * anchor's script (general goods: typed, or written by the AI), and the create button. Creating
 * needs VIP (without it the VIP popup opens), enough gold (else the coin popup, which leads to coin
 * recharge), an avatar, an uploaded goods image and the script or template; the created work opens
 * in the work detail page.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPelraVikSaleAnchorBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikSaleAnchorViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import java.io.File

class PelraVikSaleAnchorActivity : BaseActivity<ActivityPelraVikSaleAnchorBinding, SaleVideoBaseViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null, userIpImage: UserIpImage? = null) {
            Intent(context, PelraVikSaleAnchorActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                putExtra("extra_user_ip_image", userIpImage)
                ActivityUtils.startActivity(this)
            }
        }
    }

    val anchorViewModel by viewModels<PelraVikSaleAnchorViewModel>()
    val viewModel: PelraVikSaleAnchorViewModel get() = anchorViewModel
    var routeParam: FeatureRouteParam? = null
    /** Id of the avatar the page data was loaded for; another avatar reloads it. */
    var pendingId: Int? = null
    /** Raised when a template list change should scroll to the template once it has arrived. */
    var refreshPending = false
    /** When PelraVikSaleAnchorTask last scrolled the prompt input above the keyboard. */
    var lastClickTime = 0L
    /** Set once a template was chosen from its preview (ActivityUpdateRunnable action 4). */
    var templateSelected = false
    val analyticsSource by lazy { FeatureAnalyticsContext.fromFeatureType(FeatureType.AI_STAR_SALE_ANCHOR).toFixedSource() }

    // The flags record whether a lazy popup was built (PelraVikSaleAnchorSupplier sets them), so
    // onDestroy does not build it just to dismiss it.
    var vipPopupShown = false
    var coinPopupShown = false
    var videoSettingDialogShown = false
    var templateVipShown = false
    var userIpDialogShown = false
    val vipPopup by lazy { PelraVikSaleAnchorSupplier(this, 3)() as VipProductPopup }
    val coinPopup by lazy { PelraVikSaleAnchorSupplier(this, 2)() as CoinNotEnoughPopup }
    /** The clothing templates as the page data loaded them; a template being made shows loading. */
    val mActionTemplateAdapter = ActionTemplateListAdapter()

    override fun ActivityPelraVikSaleAnchorBinding.initView() {
        @Suppress("DEPRECATION")
        val givenImage = intent.getParcelableExtra<UserIpImage>("extra_user_ip_image")
        if (givenImage != null && anchorViewModel.currentUserIpImage() == null) anchorViewModel.setUserIpImages(listOf(givenImage))
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_SALE_ANCHOR)
        viewModel.param = routeParam
        titleBar.setLeftImageViewOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this@PelraVikSaleAnchorActivity, MultiActivityBackPressedCallback(this@PelraVikSaleAnchorActivity, 2))
        titleBar.setTitleText(FeatureType.AI_STAR_SALE_ANCHOR.description)
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptEt.setText(it) }
        userIpIv.setOnClickListener { PelraVikSaleAnchorSupplier(this@PelraVikSaleAnchorActivity, 9)() }
        headerView.addSkinButtonView.setOnClickListener { PelraVikSaleAnchorSupplier(this@PelraVikSaleAnchorActivity, 9)() }
        clothingTypeContainer.setOnClickListener { switchGoodsType(PelraVikSaleGoodsType.CLOTHING) }
        generalTypeTv.setOnClickListener { switchGoodsType(PelraVikSaleGoodsType.GENERAL) }
        goodsImageIv.setOnClickListener { PelraVikSaleAnchorSupplier(this@PelraVikSaleAnchorActivity, 8)() }
        aiWriteTv.setOnClickListener { writeScript() }
        createBtn.setOnClickListener { create() }
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) {
            val image = viewModel.currentUserIpImage()
            mBinding.userIpNameTv.text = image?.name.orEmpty()
            Glide.with(mBinding.userIpIv)
                .load(image?.imageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .into(mBinding.userIpIv)
            // Another avatar may sell other goods types: reload the page for it.
            if (image?.id != null && image.id != pendingId) {
                val roleChanged = pendingId != null
                pendingId = image.id
                viewModel.refresh(false, roleChanged)
            }
        }
        viewModel.goodsTypeSwitchVisible.observe(this) { visible ->
            mBinding.saleAnchorGoodsTypeContainer.isVisible = visible
            showGoodsType()
        }
        viewModel.goodsImageState.observe(this) { state ->
            mBinding.goodsUploadHintTv.text = when {
                state.isUploading -> "图片上传中 ${state.uploadProgressPercent ?: 0}%"
                !state.selectedGoodsImageUrl.isNullOrBlank() -> "已上传商品图片"
                state.isLocalSelection -> "上传失败，点击图片重新选择"
                else -> "上传商品图片"
            }
            Glide.with(mBinding.goodsImageIv)
                .load(state.previewPath ?: state.selectedGoodsImageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .into(mBinding.goodsImageIv)
        }
        viewModel.templatesLiveData.observe(this) {
            mActionTemplateAdapter.submitList(it)
            PelraVikSaleAnchorUpdateTask(it, this).run()
        }
        viewModel.promptResult.observe(this) { text ->
            if (mBinding.promptEt.text?.toString() != text) {
                mBinding.promptEt.setText(text)
                mBinding.promptEt.setSelection(text.length)
            }
        }
        viewModel.submittingState.observe(this) { writing ->
            mBinding.aiWriteTv.isEnabled = !writing
            mBinding.createBtn.isEnabled = !writing
            mBinding.aiWriteTv.text = if (writing) "AI写作中…" else "AI帮写"
        }
        viewModel.videoGenerating.observe(this) { generating ->
            if (generating) showLoading("生成中") else dismissLoading()
        }
        viewModel.context.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
        viewModel.worksLiveData.observe(this) { works ->
            // A clothing video made from a preset template takes longer: say so on the work page.
            val template = selectedTemplate()
            val mode = if (viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING && template != null && template.type != 3) {
                VipGenerateWaitDescMode.SECONDARY
            } else {
                VipGenerateWaitDescMode.DEFAULT
            }
            MyWorksDetailsActivity.startWorksDetail(this, works, true, false, vipGenerateWaitDescMode = mode)
        }
    }

    override fun initRequestData() {
        viewModel.refreshSilently()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the skin screen: the avatar may wear another skin now.
        viewModel.refreshSilently()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (vipPopupShown) vipPopup.dismiss()
        if (coinPopupShown) coinPopup.dismiss()
    }

    private fun switchGoodsType(type: PelraVikSaleGoodsType) {
        if (type == viewModel.selectedGoodsType) return
        viewModel.selectGoodsType(type)
        showGoodsType()
        viewModel.refresh(false, false)
    }

    /** Clothing shows the template section, general goods the script. */
    private fun showGoodsType() {
        val type = viewModel.selectedGoodsType
        mBinding.clothingTypeContainer.isSelected = type == PelraVikSaleGoodsType.CLOTHING
        mBinding.generalTypeTv.isSelected = type == PelraVikSaleGoodsType.GENERAL
        mBinding.clothingTemplateSection.isVisible = type == PelraVikSaleGoodsType.CLOTHING
        mBinding.promptSection.isVisible = type == PelraVikSaleGoodsType.GENERAL
        refreshDisplayTexts()
    }

    /** The template chosen before, else the first real one. */
    fun selectedTemplate(): ActionVideoTemplate? {
        val list = viewModel.templatesLiveData.value.orEmpty().filter { !it.showLoading && (it.id ?: 0) > 0 }
        return list.firstOrNull { it.id == viewModel.selectedTemplateId } ?: list.firstOrNull()
    }

    fun refreshDisplayTexts() {
        val template = selectedTemplate()
        template?.id?.let { viewModel.selectActionTemplate(it, 0) }
        mBinding.clothingTemplateTv.text = template?.name ?: "暂无服装模板"
    }

    /** Brings the clothing template section, which shows the selected template, into view. */
    fun scrollToActionTemplate(smooth: Boolean) {
        val section = mBinding.clothingTemplateSection
        section.requestRectangleOnScreen(Rect(0, 0, section.width, section.height), !smooth)
    }

    /** Makes [image] the current avatar on the server; the reloaded list reloads the page for it. */
    fun selectUserIpImage(image: UserIpImage) {
        lifecycleScope.launch {
            AiServiceApi.updateUserIpImage(id = image.id ?: 0, isDefault = 1).awaitResult()
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
            viewModel.refreshSilently()
        }
    }

    private fun writeScript() {
        viewModel.requirementText = mBinding.promptEt.text?.toString()
        viewModel.generatePrompt()
    }

    /** Checks VIP, gold, the avatar, the goods image and the script or template, then asks the server for the video. */
    fun create() {
        if (!AccountManager.isVip()) {
            vipPopup.show()
            return
        }
        if (AccountManager.isGoldShort(AccountManager.getGoldCost(FeatureType.AI_STAR_SALE_ANCHOR))) {
            coinPopup.show()
            return
        }
        val image = viewModel.currentUserIpImage()
        val imageId = image?.id
        if (imageId == null) {
            CommonUtils.showToast("请先创建一个 IP 形象")
            return
        }
        val goods = viewModel.goodsImageState.value
        if (goods?.isUploading == true) {
            CommonUtils.showToast("商品图片上传中，请稍候")
            return
        }
        val goodsUrl = goods?.selectedGoodsImageUrl
        if (goodsUrl.isNullOrBlank()) {
            CommonUtils.showToast("请先上传商品图片")
            return
        }
        val clothing = viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING
        val prompt = mBinding.promptEt.text?.toString()?.trim().orEmpty()
        if (!clothing && prompt.isEmpty()) {
            CommonUtils.showToast("请输入商品介绍")
            return
        }
        val template = if (clothing) selectedTemplate() else null
        if (clothing && template == null) {
            CommonUtils.showToast("请选择服装模板")
            return
        }
        val param = PelraVikSaleAnchorCreateParam(
            prompt = prompt.takeIf { !clothing },
            featureTypeId = FeatureType.AI_STAR_SALE_ANCHOR.typeId,
            userIpImageId = imageId,
            userIpImageSkinId = image.skin?.firstOrNull { it.isDefault == 1 }?.id,
            aiModelConfigId = viewModel.getSelectedModelBean()?.id ?: 0,
            goodsImageUrls = listOf(goodsUrl),
            goodsType = viewModel.anchorType(),
            videoMaterialId = template?.id,
            aiExampleDetailId = goods.selectedAiExampleDetailId,
        )
        viewModel.createTask(param)
    }
}
