/*
 * AI-avatar store-visit (shop vlog) video screen: the avatar header (the avatar or its name: the
 * avatar list; the add-skin button: its skins; StoreVisitVideoActionHandler does each), an optional
 * shop image (picked from the gallery and uploaded at once), the script (typed, or written by the
 * AI from the shop image; the keyboard scrolls it into view), the examples (tap: the example's
 * detail, whose create button takes its description as the script) and the create button. Creating needs VIP (without it the VIP page opens), an
 * avatar and a script, and waits for a running upload; the created work opens in the work
 * detail page. The avatar list and models are refreshed when the screen opens.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityPelraVikStoreVisitVideoBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.PopupInfo
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.feature.generated.trial.VipProductLauncher
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikStoreVisitVideoViewModel
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderClickDispatcher
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView
import com.yt.aispeed.feature.salevideo.SaleVideoExampleAdapter
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.pop.SaleVideoExampleDetailDialog
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import errors.ErrorMessageUtils
import java.io.File
import kotlinx.coroutines.launch
import rxhttp.awaitResult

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

    /** Uptime of the last scroll that brought the prompt above the keyboard. */
    var lastScrollTime = 0L
    val listener = StoreVisitVideoListener(this)
    val exampleAdapter = SaleVideoExampleAdapter()

    /** The avatar list; a pick makes that avatar the default one, the add row goes to customise. */
    val userIpListDialog = lazy {
        PelraVikUserIpListDialog(this, PelraVikUserIpListDialog.EntryType.FEATURE_PAGE).apply {
            popupInfo = PopupInfo().apply {
                shadowBgColor = context.getColor(R.color.common_black50)
                navigationBarColor = context.getColor(R.color.color_dialog_nav_bar)
            }
            pickCallback = { image, dialog ->
                dialog.dismiss()
                lifecycleScope.launch {
                    AiServiceApi.updateUserIpImage(id = image.id ?: 0, isDefault = 1).awaitResult()
                        .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
                    viewModel.refresh(false)
                }
            }
            headerCallback = StoreVisitVideoActionHandler(this@PelraVikStoreVisitVideoActivity, 0)
        }
    }

    /** An example's detail; its create button takes the example's description as the script. */
    val exampleDetailDialog = lazy {
        SaleVideoExampleDetailDialog(this, imageTitle = "上传店铺图片", videoTitle = "AI生成探店视频").apply {
            callback = { item -> item?.description?.takeIf { it.isNotBlank() }?.let { this@PelraVikStoreVisitVideoActivity.mBinding.promptEditText.setText(it) } }
        }
    }

    override fun ActivityPelraVikStoreVisitVideoBinding.initView() {
        @Suppress("DEPRECATION")
        val givenImage = intent.getParcelableExtra<UserIpImage>("extra_user_ip_image")
        if (givenImage != null && viewModel.currentUserIpImage() == null) viewModel.setUserIpImages(listOf(givenImage))
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_STORE_VISIT_VIDEO)
        titleBar.setLeftImageViewOnClickListener { finish() }
        titleBar.setTitleText(FeatureType.AI_STAR_STORE_VISIT_VIDEO.description)
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptEditText.setText(it) }
        val screen = this@PelraVikStoreVisitVideoActivity
        headerView.listener = PelraVikUserIpSkinHeaderClickDispatcher().apply {
            onAvatarClick = StoreVisitVideoActionHandler(screen, 1)
            onImageClick = StoreVisitVideoActionHandler(screen, 2)
            onReplaceClick = StoreVisitVideoActionHandler(screen, 3)
            onDeleteClick = StoreVisitVideoActionHandler(screen, 4)
            onSkinImageClick = StoreVisitVideoActionHandler(screen, 5)
            onSkinClick = StoreVisitVideoActionHandler(screen, 6)
        }
        // A tap on the avatar or its name is the header's own CONTAINER tap (DispatchClickListener 15).
        headerView.addSkinButtonView.setOnClickListener { headerView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.SKIN_IMAGE) }
        exampleRv.layoutManager = LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false)
        exampleRv.adapter = exampleAdapter
        exampleAdapter.setOnItemClickListener(listener)
        KeyboardUtils.registerSoftInputChangedListener(screen, listener)
        shopImageIv.setOnClickListener { pickShopImage() }
        aiWriteTv.setOnClickListener { writeScript() }
        createTv.setOnClickListener { create() }
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) { showCurrentImage() }
        viewModel.exampleListLiveData.observe(this) { exampleAdapter.submitList(it) }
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
            mBinding.promptEditText.setText(text)
            mBinding.promptEditText.setSelection(text.length)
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

    /** Keeps the prompt field above the keyboard (PelraVikStoreVisitVideoTask's scroll). */
    fun scrollToPromptInput() {
        mBinding.scrollView.post(PelraVikStoreVisitVideoTask(this, 2))
    }

    private fun showCurrentImage() {
        val image = viewModel.currentUserIpImage()
        mBinding.headerView.userIp = image
        mBinding.userIpNameTv.text = image?.name.orEmpty()
        Glide.with(mBinding.userIpIv)
            .load(image?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .into(mBinding.userIpIv)
    }

    /** StoreVisitVideoListener opens the picture selector once the permission is granted. */
    private fun pickShopImage() {
        XXPermissions.with(this).permission(Permission.READ_MEDIA_IMAGES).request(listener)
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
        val prompt = mBinding.promptEditText.text?.toString()?.trim().orEmpty()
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
