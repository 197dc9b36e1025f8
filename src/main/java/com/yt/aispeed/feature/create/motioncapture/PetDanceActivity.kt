/*
 * Drives the pet-dance video creation screen: the user supplies an image (preset by the route or
 * uploaded), picks a category and an action template, then taps create. handleIntent reads the
 * route parameters, restores any preset image and asks the view model for default data. Observers
 * set up in initObserve deliver categories and template lists, which pass through
 * applyTemplateSelection into applyTemplateList and the per-category cache. After each image or
 * selection change, updateCoinAndButtonState refreshes the create button and the gold-cost line.
 * Members that use mActionTemplateAdapter without an isInitialized check assume initView has
 * already run.
 */
package com.yt.aispeed.feature.create.motioncapture

import app.session.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil3.load
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonLoadingView
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mm.opensdk.channel.a_2
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.feature.create.img2video.Img2VideoActionHandler
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.widget.CommonEmptyView
import app.util.CommonUtils
import app.databinding.PetDanceActivityBinding
import example.ImageExampleAdapter
import ui.ViewVisibilityHelper
import utils.ViewUtils

class PetDanceActivity : BaseActivity<PetDanceActivityBinding, PetDanceViewModel>() {

    /**
     * Empty means no image is chosen; otherwise it holds either a network URL or a local path, and
     * onCreateClick picks its upload or URL branch from that.
     */
    var imagePath = ""
    /**
     * Zero means no example material; a nonzero value together with a non-blank route image makes
     * handleIntent report the view source as an example.
     */
    var materialImageId = 0
    var exampleDialog: VideoExamplePreviewDialog? = null

    var emptyView: CommonEmptyView? = null
    var loadingView: CommonLoadingView? = null

    /**
     * All four launchers are registered as fields so they exist before the activity starts, which
     * the result API requires; each gets its own handler index, and resultLauncher4 is the one
     * given to the trial details screen.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PetDanceClickHandler(this, 0))
    val resultLauncher3 = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PetDanceClickHandler(this, 3))
    val resultLauncher1 = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PetDanceClickHandler(this, 1))
    val resultLauncher4 = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PetDanceClickHandler(this, 4))

    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext
            .fromFeatureType(FeatureType.PET_DANCE)
            .toFixedSource()

    /**
     * Built on first access only; onCreateClick and onDestroy cast these values to their concrete
     * popup types before using them.
     */
    val firstPopup by lazy(PelraVikDanceBloggerActionHandler(this, 0))

    val vipPopup by lazy(PelraVikDanceBloggerActionHandler(this, 1))

    val templateVipDialog by lazy(PelraVikDanceBloggerActionHandler(this, 2))

    /** Shown when a VIP's coins do not cover the selected template; its confirm opens the recharge page. */
    val coinNotEnoughPopup by lazy {
        CoinNotEnoughPopup(this, analyticsSource) { CoinRechargeActivity.startCoinRecharge(this) }.apply {
            popupInfo = PopupInfo().apply { navigationBarColor = context.getColor(R.color.common_black50) }
        }
    }

    /**
     * Checked first by isAllLoading and reset by clearLoadingState.
     */
    var isTemplateLoading = false
    var vipDialogShown = false
    var routeParam: FeatureRouteParam? = null
    val viewModel: PetDanceViewModel by viewModels()

    // 分类列表适配器
    val categoryAdapter = TemplateCategoryTabAdapter()
    // 模板列表适配器
    lateinit var mActionTemplateAdapter: ActionTemplateListAdapter
    // 图片示例适配器
    lateinit var mImageExampleAdapter: ImageExampleAdapter

    /**
     * Template lists keyed by category id, written by applyTemplateSelection and cleared on every
     * handleIntent so a new route starts without stale lists.
     */
    val categoryTemplateMap = mutableMapOf<Int?, List<ActionVideoTemplate>>()

    /**
     * Returns 1 when an image and a template are both chosen and the cost text was updated,
     * otherwise -1.
     */
    fun updateCoinAndButtonState(): Int {
        mBinding.tvGoldCoin.text = AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "0"
        // Only dims the button; clickability is switched by setBottomLayoutVisible.
        mBinding.btnCreate.alpha = if (imagePath.isNotEmpty()) 1f else .3f

        // 更新消耗金币显示
        val selectedTemplate =
            mActionTemplateAdapter.getSelectedTemplateId() // 获取当前选中的模板

        // A selected template id of 0 counts as no selection.
        if (imagePath.isNotEmpty() && selectedTemplate != 0) {
            // Even with a valid selection, the cost row is shown only to VIP accounts.
            mBinding.layoutCost.visibility =
                if (AccountManager.isVip()) View.VISIBLE else View.GONE

            val selectedTemplateItem =
                mActionTemplateAdapter.items.firstOrNull { it.isSelect }

            // A template's own consumeGoldNum wins; only when it is null is the cost computed from
            // the duration, with a null or empty duration sent as "0". For example, consumeGoldNum
            // 30 shows "30金币" without calling getGoldCost.
            val goldCost = selectedTemplateItem?.consumeGoldNum ?: run {
                val duration = selectedTemplateItem?.duration?.takeIf { it.isNotEmpty() }
                    ?: "0"
                AccountManager.getGoldCost(
                    FeatureType.PET_DANCE,
                    resolution = duration
                )
            }
            mBinding.tvCost.text = "${goldCost}金币"
            return 1
        } else {
            mBinding.layoutCost.visibility = View.GONE
        }
        return -1
    }

    /**
     * Clears the image and the template selection and shows the upload area again; the
     * isInitialized guard lets this run before initView.
     */
    fun resetState() {
        imagePath = ""
        materialImageId = 0

        ViewVisibilityHelper.gone(mBinding.layoutImagePreview)
        ViewVisibilityHelper.visible(mBinding.layoutUpload)
        if (::mActionTemplateAdapter.isInitialized) {
            mActionTemplateAdapter.clearSelection()
        }

        updateCoinAndButtonState()
    }

    /**
     * Each source is paired with a handler that has its own index; accountStateLive is observed
     * with this activity as its owner.
     */
    override fun initObserve() {
        ViewUtils.observeData(viewModel.loading, this, PetDanceActionLambda(this, 0))
        ViewUtils.observeData(viewModel.categories, this, PetDanceActionLambda(this, 3))
        ViewUtils.observeData(viewModel.templateList, this, PetDanceActionLambda(this, 9))
        ViewUtils.observeEvent(viewModel.selection, this, PelraVikDanceBloggerActionHandler(this, 6))
        ViewUtils.observeEvent(viewModel.done, this, PelraVikDanceBloggerActionHandler(this, 9))
        ViewUtils.observeData(viewModel.progress, this, PetDanceActionLambda(this, 11))
        ViewUtils.observeData(viewModel.error, this, Img2VideoActionHandler(5))
        ViewUtils.observeData(viewModel.event, this, PetDanceActionLambda(this, 2))

        AccountManager.accountStateLive.observe(
            this,
            ObserverFunctionAdapter(4, PetDanceActionLambda(this, 12))
        )

        ViewUtils.observeData(viewModel.worksResult, this, PetDanceActionLambda(this, 1))
        ViewUtils.observeData(viewModel.notice, this, PetDanceActionLambda(this, 10))
    }

    /**
     * Left empty because the first data request is made by handleIntent at the end of initView.
     */
    override fun initRequestData() {
    }

    override fun PetDanceActivityBinding.initView() {
        mBinding.titleBar.binding.titleText.setTypeface(mBinding.titleBar.binding.titleText.typeface, Typeface.BOLD)
        mBinding.titleBar.setRightTextViewText("生成记录")
        mBinding.titleBar.binding.rightText.setPadding(0, 0, CommonUtils.dpToPx(5f), 0)
        FeatureTitleBarBinder.bindTitleBar(
            mBinding.titleBar,
            FeatureType.PET_DANCE,
            this@PetDanceActivity,
            "萌宠跳舞"
        )

        with(mBinding.rvCategory) {
            itemAnimator = null
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(8f)))
            adapter = categoryAdapter
            categoryAdapter.onItemClickListener = PetDanceClickHandler(this@PetDanceActivity, 2)
        }

        // The empty view and loading view are swapped in as the template list's state view by
        // showContent and showLoadingState.
        emptyView = CommonEmptyView(mBinding.rvActionTemplate.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无模板"
            this.binding.emptyBtnGotoWhere.visibility = View.GONE
        }

        loadingView = CommonLoadingView(mBinding.rvActionTemplate.context)

        // The state view starts disabled so "暂无模板" does not show before the first list arrives.
        mActionTemplateAdapter = ActionTemplateListAdapter().apply {
            stateView = emptyView
            isStateViewEnable = false
            setOnItemClickListener(TemplateItemClickListener(this@PetDanceActivity, this, 2))
        }

        with(mBinding.rvActionTemplate) {
            itemAnimator = null
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(10f)))
            adapter = mActionTemplateAdapter
        }

        mImageExampleAdapter = ImageExampleAdapter().apply {
            onItemClickListener = PetDanceClickHandler(this@PetDanceActivity, 5)
        }
        mBinding.rvImageExample.adapter = mImageExampleAdapter

        mBinding.titleBar.setLeftImageViewOnClickListener(FinishActivityClickListener(this@PetDanceActivity, 1))

        ViewVisibilityHelper.setOnSingleClick(mBinding.titleBar.binding.rightText, Img2VideoActionHandler(4))
        ViewVisibilityHelper.setOnSingleClick(mBinding.layoutUpload, PetDanceActionLambda(this@PetDanceActivity, 4))
        ViewVisibilityHelper.setOnSingleClick(mBinding.btnTutorial, PetDanceActionLambda(this@PetDanceActivity, 5))
        ViewVisibilityHelper.setOnClick(mBinding.btnCreate, PetDanceActionLambda(this@PetDanceActivity, 6))
        ViewVisibilityHelper.setOnSingleClick(mBinding.btnReupload, PetDanceActionLambda(this@PetDanceActivity, 7))
        ViewVisibilityHelper.setOnClick(mBinding.btnClosePreview, PetDanceActionLambda(this@PetDanceActivity, 8))

        // Runs after all adapters exist; the listener makes later intents delivered to this
        // instance go through the same handleIntent path.
        handleIntent(intent)
        addOnNewIntentListener(PetDanceNewIntentConsumer(this@PetDanceActivity))
    }

    /**
     * The value named position is the selected template id, which is sent as materialVideoId or as
     * the template argument to the view model.
     */
    fun onCreateClick() {
        val position = mActionTemplateAdapter.getSelectedTemplateId()
        val typeId = routeParam?.featureTypeId ?: FeatureType.PET_DANCE.typeId
        // Non-VIP users whose trial is used up get the VIP popup; those with a trial left must
        // have a template selected.
        if (!AccountManager.isVip()) {
            if (AccountManager.isTrialExhausted(FeatureType.PET_DANCE)) {
                (vipPopup as VipProductPopup).show()
            } else {
                val selectedTemplate =
                    mActionTemplateAdapter.items.firstOrNull { it.isSelect }
                if (selectedTemplate != null && position != 0) {
                    // A network image skips the upload and opens trial details with
                    // resultLauncher4; a local path is handed to the view model to upload for the
                    // trial.
                    if (URLUtil.isNetworkUrl(imagePath)){
                        val url = selectedTemplate.videoUrl ?: ""
                        TrialDetailsActivity.startTrialDetails(
                            this,
                            FeatureRouteParam(
                                featureTypeId = typeId,
                                videoPath = url,
                                imagePath = imagePath,
                                materialImageId = materialImageId,
                                materialVideoId = position
                            ),
                            resultLauncher4
                        )
                    }else{
                        viewModel.uploadImageForTrial(imagePath)
                    }
                } else {
                    CommonUtils.showToast("请选择您要使用的萌宠动作")
                }
            }
        } else {
            // The VIP branch makes no selection check here and calls the view model directly,
            // choosing URL or upload by the image path.
            if (URLUtil.isNetworkUrl(imagePath)){
                viewModel.createVideoWithUrl(imagePath, typeId, position, materialImageId)
            }else{
                viewModel.uploadImageAndCreateVideo(imagePath, typeId, position, materialImageId)
            }
        }
    }

    fun handleIntent(intent: Intent) {
        var featureType = FeatureType.PET_DANCE
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, featureType)
        // Each new intent drops the cached lists for every category.
        categoryTemplateMap.clear()
        materialImageId = routeParam?.materialImageId ?: 0
        val path = routeParam?.imagePath ?: ""
        // Only a non-empty route image replaces the current one; an empty path leaves any earlier
        // imagePath as it was.
        if (path.isNotEmpty()) {
            imagePath = path
            mBinding.ivPetImage.load(imagePath)
            ViewVisibilityHelper.gone(mBinding.layoutUpload)
            ViewVisibilityHelper.visible(mBinding.layoutImagePreview)
        }
        AnalyticsReporter.reportEvent(
            "speed_cutePet_view",
            ExtraParams(
                source = if (materialImageId != 0 && path.isNotBlank()) {
                    "示例"
                } else {
                    "功能"
                }
            )
        )
        // Switches to the route's feature type when its id resolves; otherwise PET_DANCE stays in
        // use.
        routeParam?.let { FeatureType.fromId(it.featureTypeId) }?.let { featureType = it }
        // A missing materialVideoId is sent as 0.
        viewModel.requestDefaultData(featureType, routeParam?.materialVideoId ?: 0)
        viewModel.refreshUserInfo()
    }

    /**
     * True while the flag is set or while any list item is a loading placeholder; false if the
     * adapter has not been created yet.
     */
    fun isAllLoading(): Boolean {
        if (isTemplateLoading) return true
        if (!::mActionTemplateAdapter.isInitialized) return false
        return mActionTemplateAdapter.items.any { it.showLoading }
    }

    /**
     * Removes only the first loading placeholder and redraws the spacing decorations afterward;
     * this assumes the adapter already exists.
     */
    fun clearLoadingState() {
        isTemplateLoading = false
        val firstLoadingIndex = mActionTemplateAdapter.items.indexOfFirst { it.showLoading }
        if (firstLoadingIndex == -1) return
        mActionTemplateAdapter.removeAt(firstLoadingIndex)
        mBinding.rvActionTemplate.invalidateItemDecorations()
    }

    /**
     * 使用已有列表更新界面，不重复发请求
     */
    fun applyTemplateList(templates: List<ActionVideoTemplate>) {
        // Copies the list so the inserted empty item never changes the caller's list.
        val templateList = templates.toMutableList()
        val currentCategory = categoryAdapter.getSelectedCategory()
        // In the "my template" category a leading empty-template item is added, so indices shift
        // by one and the selected index must be found after the insert.
        if (currentCategory?.isMyTemplate() == true) {
            val emptyTemplate = ActionVideoTemplate(isAddTemplateEntry = true)
            templateList.add(0, emptyTemplate)
        }
        val selectedTemplateId = templateList.indexOfFirst { it.isSelect }
        mActionTemplateAdapter.submitList(templateList, null)
        showContent()
        // Scrolls only when the selected index still falls inside the submitted list.
        if (selectedTemplateId != -1 && selectedTemplateId < mActionTemplateAdapter.itemCount) {
            ViewUtils.scrollToPosition(selectedTemplateId, mBinding.rvActionTemplate, false)
        }

        updateCoinAndButtonState()
    }

    /** 统一处理模板选择逻辑：合并、选中、设置列表并滚动（无网络请求） */
    fun applyTemplateSelection(templates: List<ActionVideoTemplate>, selectedTemplateId: Int, incomingTemplate: ActionVideoTemplate?) {
        val currentCategory = categoryAdapter.getSelectedCategory()
        // With no selected category, a toast is shown and nothing is applied or cached.
        val categoryId = currentCategory?.id ?: return CommonUtils.showToast("获取模板分类失败,请稍后重试")

        val newList: MutableList<ActionVideoTemplate> = templates.toMutableList()

        // An incoming template not already in the list is put first, copied with its selection,
        // loading and empty flags cleared.
        incomingTemplate?.id?.let { activeIncomingId ->
            if (newList.none { it.id == activeIncomingId }) {
                newList.add(0, incomingTemplate.copy(isSelect = false, showLoading = false, isAddTemplateEntry = false))
            }
        }

        var hasSelected = false
        newList.forEach {
            // Items are marked selected only when their id matches a positive selectedTemplateId;
            // for example, an id of 0 marks nothing, so the first item becomes selected. The flags
            // are set on the shared template objects themselves.
            val isSelected = it.id != null && it.id == selectedTemplateId && selectedTemplateId > 0
            it.isSelect = isSelected
            if (isSelected) hasSelected = true
        }
        if (!hasSelected) newList.firstOrNull()?.isSelect = true

        // The cache keeps the merged list, including the inserted incoming template.
        categoryTemplateMap[categoryId] = newList

        applyTemplateList(newList)
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches the user info again whenever the screen comes back to the foreground.
        viewModel.refreshUserInfo()
    }

    /**
     * The consent result is stored in MMKV under "isFaceImage"; until it is true the consent
     * dialog appears first, and only later calls go straight to the permission request.
     */
    fun checkPermissionAndRequest() {
        if (!MMKV.defaultMMKV().decodeBool("isFaceImage", false)) {
            val customDialog = ConfirmCenterDialog(
                context = this,
                titleText = "个人信息授权提示",
                messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                cancelText = "拒绝",
                confirmText = "同意"
            )

            val info = PopupInfo()
            info.isDestroyOnDismiss = true
            // Back presses and outside touches cannot close it, so the user must pick one of the
            // two buttons.
            info.isDismissOnBackPressed = false
            info.isDismissOnTouchOutside = false
            info.shadowBgColor = customDialog.context.getColor(R.color.common_black50)
            info.navigationBarColor = customDialog.context.getColor(R.color.common_black50)
            customDialog.popupInfo = info
            customDialog.cancelListener = PetDanceDialogDismissHandler(this, 1)
            customDialog.show()
        } else {
            // PetDanceTask 1 asks for READ_MEDIA_IMAGES and hands the answer to PermissionGrantCallback.
            PetDanceTask(this, 1).run()
        }
    }

    fun showContent() {
        if (!::mActionTemplateAdapter.isInitialized) return
        loadingView?.hide()
        mActionTemplateAdapter.stateView = emptyView
        mActionTemplateAdapter.isStateViewEnable = true
    }

    /**
     * Clears the list so the loading view, set as the state view, is what appears.
     */
    fun showLoadingState() {
        if (!::mActionTemplateAdapter.isInitialized) return
        loadingView?.show()
        mActionTemplateAdapter.stateView = loadingView
        mActionTemplateAdapter.submitList(emptyList(), null)
        mActionTemplateAdapter.isStateViewEnable = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking the flag avoids forcing the lazy dialog into existence just to dismiss it.
        if (vipDialogShown) {
            (templateVipDialog as PelraVikSaleAnchorTemplateVipDialog).dismiss()
        }
        exampleDialog?.dismiss()
        exampleDialog?.destroy()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false).run {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            titleBar(mBinding.titleBar)
            navigationBarColor(R.color.windowBackground)
            init()
        }
    }

    /**
     * In preview mode the create area is hidden and the create button stops taking clicks; the
     * opposite mode reverses both.
     */
    fun setBottomLayoutVisible(isPreview: Boolean) {
        mBinding.layoutCreate.visibility = if (isPreview) View.GONE else View.VISIBLE
        mBinding.layoutPreview.visibility = if (isPreview) View.VISIBLE else View.GONE
        mBinding.btnCreate.isClickable = !isPreview
    }

    companion object {
        @JvmStatic
        fun startPetDanceActivity(context: Context, item: FeatureRouteParam) {
            // The route parameter is stored under "key_feature_route_param" before the intent is
            // launched.
            val intent = Intent(context, PetDanceActivity::class.java).apply {
                putExtra("key_feature_route_param", item)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
