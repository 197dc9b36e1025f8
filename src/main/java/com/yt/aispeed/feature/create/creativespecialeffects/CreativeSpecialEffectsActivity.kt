/*
 * Builds the creative-effect screen, where the user pairs one photo ("single") or two photos
 * ("most") with a video template and submits a generation job. initView reads the route parameter
 * into a fresh configBean, decides whether multi-person mode is offered, and wires the adapters
 * and click targets. initRequestData then loads the categories, whose first entry drives
 * requestVideoTemplateList, the "mode:category" cache and renderTemplateList, which filters the
 * templates by mode and marks one as selected. Picking an image goes through the permission
 * request and startCropForActivityResult; the generate button checks login, coins or trial,
 * uploads any local image and ends in createVideo. configBean, templateCache, selectedTemplates
 * and isMostModeAvailable are shared by all these paths, and isMostModeAvailable must be set
 * before refreshUploadViews or getGenerateMode is called.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.creativespecialeffects

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonLoadingView
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.CreativeSpecialEffectsConfig
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.MediaConfig
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.OssUploader
import com.yt.aispeed.widget.CommonEmptyView
import app.databinding.CreativeSpecialEffectsBinding
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ViewUtils
import rxhttp.toAwait
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity
import com.yt.aispeed.rxhttp.BaseRxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.awaitResult
import rxhttp.flowOn
import app.session.AccountManager
import app.util.CommonUtils
import app.ui2.hide
import app.ui2.setGuardedClickListener
import app.ui2.show
import app.ui2.startRotation
import java.io.File
import java.io.IOException

/** 创意特效功能页。 */
class CreativeSpecialEffectsActivity : BaseActivity<CreativeSpecialEffectsBinding, CreativeSpecialEffectsViewModel>(),
    View.OnClickListener {

    /**
     * Static helpers that need no Activity instance: a launcher and the server-side check for
     * multi-person support.
     */
    companion object {

        /**
         * Puts the route parameter in the Intent under "key_feature_route_param" and passes the
         * Intent to ActivityUtils.startActivity; the context is used only to build the Intent.
         */
        @JvmStatic
        fun startCreativeSpecialEffectsActivity(context: Context, item: FeatureRouteParam) {
            val intent = Intent(context, CreativeSpecialEffectsActivity::class.java)
            intent.putExtra("key_feature_route_param", item)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        /** 检查服务端配置是否支持多人(most)模式 */
        fun checkMostModeSupported(): Boolean {
            // With no system config loaded yet, multi-person mode is reported as unsupported, so
            // the screen falls back to single-image mode.
            val systemConfig = AccountManager.getSystemConfig() ?: return false
            val creativeVideoConfig = systemConfig.featureConfigList
                ?.find { it?.templateType == FeatureType.CREATIVE_VIDEO.typeId }
            // Only the feature config whose templateType equals the creative-video type id is
            // consulted. Its effectVideoType list must contain 2, the same value getGenerateMode
            // uses for multi-person mode. For example [1, 2] gives true, while [1], an empty list
            // or a missing config give false.
            return creativeVideoConfig?.effectVideoType?.contains(2) == true
        }
    }

    /**
     *  功能传递的数据
     */
    var featureRouteParam: FeatureRouteParam? = null

    /** 创意特效生成请求参数。 */
    lateinit var configBean: CreativeSpecialEffectsConfig
    /** 模板列表适配器。 */
    var templateAdapter: EffectTemplateAdapter? = null
    /** 模板列表空态视图。 */
    var emptyView: CommonEmptyView? = null
    /** 模板列表加载态视图。 */
    var loadingView: CommonLoadingView? = null
    /** 示例视频预览弹窗。 */
    var previewDialog: VideoExamplePreviewDialog? = null
    /** 媒体配置，裁剪时提供尺寸选项。 */
    lateinit var config: MediaConfig

    /**
     * Category tab adapter, created eagerly with the argument 24 and given its click listener in
     * initView. Its selected position is what isCurrentCategory compares against when template
     * results come back.
     */
    val categoryAdapter = EffectCategoryAdapter()

    /**
     * Template lists keyed by "generateMode:categoryId", for example "2:15". Because the mode is
     * part of the key, lists for both modes can sit side by side, and switchGenerateMode does not
     * clear the map; onNewIntent does. A list may hold an extra routed template inserted by
     * renderTemplateList.
     */
    val templateCache = mutableMapOf<String, List<ActionVideoTemplate>>()

    /** 创意特效页面 ViewModel。 */
    val viewModel: CreativeSpecialEffectsViewModel by viewModels()
    val templateListA: ArrayList<com.yt.aispeed.data.entity.PhotoAlbum> = ArrayList()
    val templateListB: ArrayList<com.yt.aispeed.data.entity.PhotoAlbum> = ArrayList()
    /** 当前分类的全部模板。 */
    var selectedTemplates: MutableList<ActionVideoTemplate> = mutableListOf()

    /** 服务端是否支持多人(most)模式，由系统配置推导后缓存在 Activity 中 */
    var isMostModeAvailable = false

    /** 临时文件。 */
    var tempFile: File? = null

    /** 会员购买弹窗。 */
    val vipPopup by lazy(CreativeEffectsPopupFactory(this, 2))

    /**
     * Built on first access by the factory with code 1 and cast to CoinNotEnoughPopup when a VIP
     * user's balance is too low for the chosen template.
     */
    val coinNotEnoughPopup by lazy(CreativeEffectsPopupFactory(this, 1))

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), com.google.android.datatransport.runtime.v_2(14))

    /** 试用详情页返回结果。 */
    val trialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreativeResultHandler(this, 2))

    /** 模板选择页返回结果。 */
    val modelDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreativeResultHandler(this, 0))

    /** 裁剪页返回结果。 */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreativeResultHandler(this, 3))

    /** 创意特效统计来源参数。 */
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.CREATIVE_VIDEO).toFixedSource()

    /**
     * Uploads one file in two network steps: fetch STS credentials, then hand the file to
     * OssUploader. It returns a failure without any request when the file is null or fails either
     * FileUtils check.
     */
    suspend fun uploadSingleImageByAliOss(file: File?): Result<String> {
        if (file == null || !FileUtils.isFileExists(file) || !FileUtils.isFile(file)) {
            return Result.failure(IOException("文件不存在!!!"))
        }
        // 请求阿里云 OSS 的 sts 凭证
        val aliOssEntityResult = RxHttp.get("/api/v1/aispeed/sts")
            .addQuery("type", "1")
            .toAwait<AliOssEntity>(BaseRxHttp.wrapResponseParser(typeOf<AliOssEntity>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()

        // Only logs the message and code of a credential failure; whether the upload goes ahead is
        // decided on the next line by getOrNull.
        aliOssEntityResult.exceptionOrNull()?.let { e ->
            XLog.e("func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${ErrorMessageUtils.getErrorMessage(e)} ,errCode = ${ErrorMessageUtils.getErrorCode(e)}")
        }

        val ossEntity = aliOssEntityResult.getOrNull() ?: return Result.failure(IOException("获取 sts 失败"))
        // When FileUtils.getFileExtension yields null, an empty string is passed as the size.
        val fileSize = FileUtils.getFileExtension(file) ?: ""

        // The uploader's Result is returned unchanged, and the empty trailing lambda ignores its
        // callback.
        return OssUploader.upload(this@CreativeSpecialEffectsActivity, fileSize, file.path, ossEntity) { _, _ -> }
    }

    /**
     * Reads the generation mode at call time, so the request and its cache key always match the
     * mode that is current when the category is chosen.
     */
    fun loadCategoryTemplates(
        category: TemplateCategory,
        templateId: Int = -1,
        preparedRequest: ActionVideoTemplate? = null,
    ) {
        requestVideoTemplateList(category, templateId, preparedRequest, getGenerateMode())
    }

    fun requestVideoTemplateCategory(
        templateId: Int = -1,
    ) {
        // The mode is captured before the coroutine starts. If the user switches mode while the
        // request runs, renderTemplateList sees a different requestMode and drops the stale
        // result.
        val generateMode = getGenerateMode()
        lifecycleScope.launch {
            fetchVideoTemplateCategory(generateMode, null, templateId, null)
        }
    }

    /** 根据当前生成模式重新决定上传区和切换入口的可见性。 */
    fun refreshUploadViews() {
        // rt1 to rt4 are the mode switch entries, as onClick maps them to switchGenerateMode; they
        // are shown only when the server allows multi-person mode.
        if (isMostModeAvailable) {
            mBinding.rt1.show()
            mBinding.rt2.show()
            mBinding.rt3.show()
            mBinding.rt4.show()
        } else {
            mBinding.rt1.hide()
            mBinding.rt2.hide()
            mBinding.rt3.hide()
            mBinding.rt4.hide()

            // A "most" model can arrive from the route parameter, a work or an example, even when
            // the server has multi-person mode off. In that case the screen is forced back to
            // single mode and both side slots are emptied.
            if (configBean.model == "most") {
                configBean.model = "single"
                mBinding.clSingle.show()
                mBinding.clMost.hide()
                clearImageSlot(2)
                clearImageSlot(3)
            }
        }
    }

    override fun initObserve() {
        // Account state changes and the ViewModel's state4 are both sent to
        // CreativeSpecialEffectsHandler, with codes 0 and 1; the same handler with code 2 serves
        // the title bar's right text.
        AccountManager.accountStateLive.observe(this, ObserverFunctionAdapter(7, CreativeSpecialEffectsHandler(this, 0)))
        viewModel.state4.observe(this, ObserverFunctionAdapter(7, CreativeSpecialEffectsHandler(this, 1)))
    }
    override fun initRequestData() {
        // Startup data, the category list and the feature settings are requested in parallel, and
        // none of them waits for another.
        lifecycleScope.launch {
            fetchStartupData(
                activity = this@CreativeSpecialEffectsActivity,
            )
        }
        // configBean was filled by initView, possibly from a routed work or example; without a
        // routed template the category request uses -1, which means "no target".
        val defaultTemplateId = configBean.templateId ?: -1
        requestVideoTemplateCategory(
            templateId = defaultTemplateId,
        )
        lifecycleScope.launch {
            fetchFeatureSettings(
                activity = this@CreativeSpecialEffectsActivity,
            )
        }
    }

    /**
     * The order is significant. The route parameter and a new configBean come first, then the
     * multi-person flag, then applyFeatureRouteParam. refreshUploadViews runs last, so that a
     * routed "most" model is downgraded when the server does not support it.
     */
    override fun CreativeSpecialEffectsBinding.initView() {
        featureRouteParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.CREATIVE_VIDEO)
        configBean = CreativeSpecialEffectsConfig()

        // 检测服务端是否支持多人(most)模式
        isMostModeAvailable = checkMostModeSupported()

        featureRouteParam?.let { routeParam ->
            if (routeParam.hasExtra) {
                applyFeatureRouteParam()
            }
        }

        // 根据模式控制上传区域可用性
        refreshUploadViews()

        // An empty-state view with its action button hidden; it is shown when a category or mode
        // has no templates.
        val webView = CommonEmptyView(mBinding.rvActionTemplate.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无模板"
            this.binding.emptyBtnGotoWhere.visibility = View.GONE
        }
        emptyView = webView

        loadingView = CommonLoadingView(mBinding.rvActionTemplate.context)

        // The empty view is attached but kept hidden until finishLoading enables it, so "no
        // templates" does not flash while the first list is loading.
        templateAdapter = EffectTemplateAdapter().apply {
            stateView = emptyView
            setShowEmpty(false)
            clickListener = BaseQuickAdapter.OnItemClickListener { _, _, position -> onTemplateClick(position) }
        }

        mBinding.rvActionTemplate.apply {
            // Item animators are off in both lists, so rebinding an item whose selection changed
            // does not run a change animation.
            setItemAnimator(null)
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(10f)))
            adapter = templateAdapter
        }

        mBinding.rvTemplateCategory.apply {
            setItemAnimator(null)
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(8f)))
            adapter = categoryAdapter
            // Category tab clicks go to CreativeResultHandler with code 1, the same handler class
            // used with other codes for the activity results.
            categoryAdapter.clickListener = CreativeResultHandler(
                this@CreativeSpecialEffectsActivity,
                1,
            )
        }

        // The coin balance is written only for VIP users, since only they pay in coins; for others
        // the text keeps its layout value.
        if (AccountManager.isVip()) {
            mBinding.tvMineCoin.setText("${AccountManager.getAccount()?.totalGoldCoin ?: 0}")
        }
        // Keeps the title's current typeface and only adds bold to it.
        mBinding.titleBar.binding.titleText.setTypeface(mBinding.titleBar.binding.titleText.typeface, Typeface.BOLD)

        mBinding.titleBar.setRightTextViewText("生成记录")
        mBinding.titleBar.binding.rightText.setPadding(0, 0, CommonUtils.dpToPx(5f), 0)
        mBinding.titleBar.setLeftImageViewOnClickListener(BackClickListener(this@CreativeSpecialEffectsActivity))
        // The "generation records" entry uses a guarded click listener, unlike the other buttons,
        // which go through onClick.
        mBinding.titleBar.binding.rightText.setGuardedClickListener(
            CreativeSpecialEffectsHandler(this@CreativeSpecialEffectsActivity, 2)
        )

        FeatureTitleBarBinder.bindTitleBar(
            mBinding.titleBar,
            FeatureType.CREATIVE_VIDEO,
            this@CreativeSpecialEffectsActivity,
            "创意特效",
        )

        // 设置所有点击监听器
        rt1.setOnClickListener(this@CreativeSpecialEffectsActivity)
        // Every upload, replace, delete, swap, "view all" and generate view shares the single
        // onClick dispatcher below.
        rt2.setOnClickListener(this@CreativeSpecialEffectsActivity)
        rt3.setOnClickListener(this@CreativeSpecialEffectsActivity)
        rt4.setOnClickListener(this@CreativeSpecialEffectsActivity)
        rllSelectImg.setOnClickListener(this@CreativeSpecialEffectsActivity)
        llChange.setOnClickListener(this@CreativeSpecialEffectsActivity)
        ivClearImg.setOnClickListener(this@CreativeSpecialEffectsActivity)
        imageAddImageLeft.setOnClickListener(this@CreativeSpecialEffectsActivity)
        llChangeLeft.setOnClickListener(this@CreativeSpecialEffectsActivity)
        ivClearImgLeft.setOnClickListener(this@CreativeSpecialEffectsActivity)
        imageAddImageRight.setOnClickListener(this@CreativeSpecialEffectsActivity)
        llChangeRight.setOnClickListener(this@CreativeSpecialEffectsActivity)
        ivClearImgRight.setOnClickListener(this@CreativeSpecialEffectsActivity)
        ivChangeLocation.setOnClickListener(this@CreativeSpecialEffectsActivity)
        tvAllModel.setOnClickListener(this@CreativeSpecialEffectsActivity)
        llBottomCreate.setOnClickListener(this@CreativeSpecialEffectsActivity)
    }

     /**
      * Returns whether generation may proceed: the images required by the current model are
      * present and templateId is not -1. Single mode needs imagePathSingle; multi-person mode
      * needs both side paths. Only -1 blocks on the template side, so a null templateId passes
      * this check.
      */
     fun updateGenerateButton(): Boolean {
        val isSingleModel = configBean.model == "single"
        val uploaded = if (isSingleModel) {
            configBean.imagePathSingle.isNotEmpty()
        } else {
            configBean.imagePathMostLeft.isNotEmpty() && configBean.imagePathMostRight.isNotEmpty()
        }

        var enabled = uploaded && configBean.templateId != -1

        // 生成按钮透明度反映图片是否已上传
        mBinding.llBottomCreate.alpha = if (uploaded) 1.0f else 0.3f

        if (enabled) {
            // The cost comes from the selected template's consumeGoldNum. When that is missing it
            // comes from AccountManager.getGoldCost using the template duration, and a null or
            // empty duration becomes "0".
            val selectedTemplate =
                (templateAdapter?.items?.firstOrNull { (it as? ActionVideoTemplate)?.isSelect == true } as? ActionVideoTemplate)
            val consumeGoldNum = selectedTemplate?.consumeGoldNum
                ?: AccountManager.getGoldCost(FeatureType.CREATIVE_VIDEO, resolution = selectedTemplate?.duration?.ifEmpty { "0" } ?: "0")

            // The cost badge is shown only to VIP users; non-VIP users go through the trial page
            // instead of paying coins.
            if (AccountManager.isVip()) {
                mBinding.tvRecommendCoin.show()
            } else {
                mBinding.tvRecommendCoin.hide()
            }
            mBinding.tvRecommendCoin.text = "${consumeGoldNum}金币"
        } else {
            mBinding.tvRecommendCoin.hide()
        }

        return enabled
    }

    /** A tapped template becomes the selected one, and the generate button follows it. */
    fun onTemplateClick(position: Int) {
        val template = templateAdapter?.selectTemplateAt(position) ?: return
        configBean.templateId = template.id ?: -1
        updateGenerateButton()
    }

    /** 清空指定上传槽位，并把对应卡片恢复成空态。 */
    fun clearImageSlot(index: Int) {
        // Slot 1 is the single card, slot 2 the left card and slot 3 the right card. Any other
        // index only refreshes the button. Slot 1 leaves configBean.size in place, while slots 2
        // and 3 also clear their size.
        when (index) {
            1 -> {
                mBinding.rllImgLayout.hide()
                mBinding.rllSelectImg.show()
                configBean.imagePathSingle = ""
            }
            2 -> {
                mBinding.rllImgLayoutLeft.hide()
                mBinding.imageAddImageLeft.show()
                configBean.imagePathMostLeft = ""
                configBean.sizeLeft = ""
            }
            3 -> {
                mBinding.rllImgLayoutRight.hide()
                mBinding.imageAddImageRight.show()
                configBean.imagePathMostRight = ""
                configBean.sizeRight = ""
            }
        }
        // Re-evaluated after every clear, so emptying a slot immediately disables generation.
        updateGenerateButton()
    }

    /** 选定模板后提交生成，VIP 走真实任务，免费用户走试用详情页。 */
    fun createVideo() {
        // Runs once every image path is already a remote URL, either after the uploads or directly
        // from onClick. The template to use is the one flagged isSelect in the adapter.
        val selectedTemplate = templateAdapter?.items?.firstOrNull { (it as? ActionVideoTemplate)?.isSelect == true } as? ActionVideoTemplate

        if (selectedTemplate == null) {
            CommonUtils.showToast("请选择创意模版")
            setLoadingState(false)
            return
        }
        // Syncs the config with the visible selection; a template without an id is stored as -1.
        if (configBean.templateId != selectedTemplate.id) {
            configBean.templateId = selectedTemplate.id ?: -1
        }

        // Non-VIP users do not start a job here. The config, with the template's video URL added,
        // is wrapped in CreateCommonParam and opened in the trial details page, whose result comes
        // back through trialLauncher.
        if (AccountManager.isVip() == false) {
            val createCommonRequest = CreateCommonParam(
            )
            configBean.templateVideoUrl = selectedTemplate.videoUrl ?: ""
            createCommonRequest.creativeVideoRequestParam = configBean

            // The route parameter uses 0 as the fallback template id, while the rest of the screen
            // uses -1.
            val item =
                FeatureRouteParam(FeatureType.CREATIVE_VIDEO.typeId,
                    materialVideoId = configBean.templateId ?: 0,
                    requestParam = createCommonRequest)

            TrialDetailsActivity.startTrialDetails(this@CreativeSpecialEffectsActivity, item, trialLauncher)
            // Loading is switched off right away, because the trial page takes over from here.
            setLoadingState(false)

        } else {
            // VIP path: the request map starts with the route's feature type id, or 0 when there
            // is no route parameter.
            val paramsMap = hashMapOf<String, Any?>(
                "template_type" to (featureRouteParam?.featureTypeId ?: 0)
            )

            // 仅设置当前模式所需的字段
            if (configBean.model == "single") {
                // generate_type mirrors getGenerateMode: 1 sends the single image and its size,
                // and 2 sends both side images with the left card's size as image_size.
                paramsMap["generate_type"] = 1
                paramsMap["image_single"] = configBean.imagePathSingle
                paramsMap["image_size"] = configBean.size
            } else {
                paramsMap["generate_type"] = 2
                paramsMap["image_left"] = configBean.imagePathMostLeft
                paramsMap["image_right"] = configBean.imagePathMostRight
                paramsMap["image_size"] = configBean.sizeLeft
            }
            paramsMap["video_material_id"] = configBean.templateId!!
            // The job is submitted in a coroutine, and the request map is passed as built above.
            lifecycleScope.launch {
                submitVideoTask(
                    paramsMap = paramsMap,
                    activity = this@CreativeSpecialEffectsActivity,
                )
            }
        }
    }



    /** 只有服务端支持多人特效且当前为多人模式时，生成模式才为 2。 */
    fun getGenerateMode(): Int {
        // For example, with multi-person mode unsupported and model "most", this still returns 1,
        // so template requests never ask for mode 2 unless the server allows it.
        return if (isMostModeAvailable && configBean.model == "most") 2 else 1
    }

    /**
     * Chooses how to show a template list that may have to include a target template. It renders
     * directly when a prepared template is supplied, because renderTemplateList will insert it, or
     * when there is no positive target. It also renders directly when the target is already in the
     * list. Otherwise it fetches the template by id first: for example, target 37 with a list of
     * ids [12, 15] triggers requestTemplateByIdTask, which receives the list and cache key so it
     * can render later.
     */
    fun resolveTemplateSelection(
        categoryTemplateId: Int,
        cacheKey: String,
        templates: List<ActionVideoTemplate>,
        targetTemplateId: Int,
        preparedRequest: ActionVideoTemplate?,
        requestMode: Int,
    ) {
        if (preparedRequest != null || targetTemplateId <= 0) {
            renderTemplateList(
                categoryId = categoryTemplateId,
                cacheKey = cacheKey,
                rawTemplates = templates,
                targetTemplateId = targetTemplateId,
                preparedRequest = preparedRequest,
                requestMode = requestMode,
            )
            return
        }

        val localTemplate = templates.firstOrNull { it.id == targetTemplateId }
        if (localTemplate != null) {
            renderTemplateList(
                categoryId = categoryTemplateId,
                cacheKey = cacheKey,
                rawTemplates = templates,
                targetTemplateId = targetTemplateId,
                preparedRequest = preparedRequest,
                requestMode = requestMode,
            )
            return
        }

        lifecycleScope.launch {
            fetchTemplateByIdAndRenderCurrentCategory(
                targetTemplateId = targetTemplateId,
                categoryId = categoryTemplateId,
                cacheKey = cacheKey,
                templateList = templates,
                effectVideoType = requestMode,
            )
        }
    }

    fun isCurrentCategory(categoryId: Int): Boolean {
        // True only when the currently selected tab has this id; with no selected tab it is always
        // false. Late results for other categories are dropped on this check.
        return categoryAdapter.getSelectedCategory()?.id == categoryId
    }

    /** 页面内所有点击事件的唯一入口，负责上传、模式切换和生成前校验。 */
    override fun onClick(v: View) {

        // Local aliases: rt3 is a mode switch, while rllReplaceRight, rllReplaceLeft and
        // rllReplaceSingle are the replace buttons of the right, left and single cards.
        val btnUploadFaceLeft = mBinding.rt3
        val btnUploadFaceRight = mBinding.llChangeRight
        val btnSwapFaceLeft = mBinding.llChangeLeft
        val btnSwapFaceRight = mBinding.llChange

        // 处理模式切换按钮点击
        if (v == btnUploadFaceLeft) {
            switchGenerateMode("single")
            return
        }
        if (v == mBinding.rt1) {
            switchGenerateMode("most")
            return
        }
        if (v == mBinding.rt2) {
            switchGenerateMode("single")
            return
        }
        if (v == mBinding.rt4) {
            switchGenerateMode("most")
            return
        }

        when (v) {
            btnSwapFaceRight, mBinding.rllSelectImg -> {
                // imageLocation is recorded before the permission request, because
                // startCropForActivityResult reads it later to pick the slot's crop size. The
                // values are 1 for single, 2 for left and 3 for right.
                configBean.imageLocation = 1

                requestStoragePermission()

                AnalyticsReporter.reportEvent(
                    "speed_Creative_Upload_click",
                    ExtraParams(generationType = "单图"),
                )
                // The extra "replace" event is sent only when the replace button, not the
                // empty-card add button, started the upload.
                if (v == btnSwapFaceRight) AnalyticsReporter.reportEvent("speed_Creative_replacet_click")

            }

            btnSwapFaceLeft, mBinding.imageAddImageLeft -> {
                configBean.imageLocation = 2

                requestStoragePermission()

                AnalyticsReporter.reportEvent(
                    "speed_Creative_Upload_click",
                    ExtraParams(generationType = "双图"),
                )
                if (v == btnSwapFaceLeft)  AnalyticsReporter.reportEvent("speed_Creative_replacet_click")
            }

            btnUploadFaceRight, mBinding.imageAddImageRight -> {
                configBean.imageLocation = 3

                requestStoragePermission()

                AnalyticsReporter.reportEvent(
                    "speed_Creative_Upload_click",
                    ExtraParams(generationType = "双图"),
                )
                if (v == btnUploadFaceRight)  AnalyticsReporter.reportEvent("speed_Creative_replacet_click")
            }

            // The delete buttons clear their own slot, which also resets its path and disables
            // generation if that slot was required.
            mBinding.ivClearImg -> {
                clearImageSlot(1)
                AnalyticsReporter.reportEvent("speed_Creative_clocse_click")
            }

            mBinding.ivClearImgLeft -> {
                clearImageSlot(2)
                AnalyticsReporter.reportEvent("speed_Creative_clocse_click")
            }

            mBinding.ivClearImgRight -> {
                clearImageSlot(3)
                AnalyticsReporter.reportEvent("speed_Creative_clocse_click")

            }

            mBinding.ivChangeLocation -> {
                val binding = mBinding
                // The swap runs only when at least one side has an image, and the rotation
                // animation plays only then. Paths and sizes are swapped together, so each image
                // keeps the crop ratio it was cut with.
                if (configBean.imagePathMostLeft.isNotEmpty() || configBean.imagePathMostRight.isNotEmpty()) {
                    startRotation(binding.ivChangeLocation, 0)
                    val tempPathLeft = configBean.imagePathMostLeft
                    val tempPathRight = configBean.imagePathMostRight
                    val tempSizeLeft = configBean.sizeLeft
                    val tempSizeRight = configBean.sizeRight

                    configBean.imagePathMostRight = tempPathLeft
                    configBean.imagePathMostLeft = tempPathRight
                    configBean.sizeLeft = tempSizeRight
                    configBean.sizeRight = tempSizeLeft

                    // The cards are redrawn from the values saved before the swap. For example,
                    // with left "a" and right empty, the right card shows "a" and the left card
                    // returns to its add button.
                    if (tempPathLeft.isNotEmpty()) {
                        binding.rllImgLayoutRight.show()
                        binding.imageAddImageRight.hide()
                        binding.ivImgRight.load(tempPathLeft)

                    } else {
                        binding.rllImgLayoutRight.hide()
                        binding.imageAddImageRight.show()
                    }

                    if (tempPathRight.isNotEmpty()) {
                        binding.rllImgLayoutLeft.show()
                        binding.imageAddImageLeft.hide()
                        binding.ivImgLeft.load(tempPathRight)
                    } else {
                        binding.rllImgLayoutLeft.hide()
                        binding.imageAddImageLeft.show()
                    }

                    return
                }
                return
            }

            mBinding.tvAllModel ->  {
                // 打开模板选择页
                val currentCategoryId = categoryAdapter.getSelectedCategory()
                    ?.takeIf { !it.isMyTemplate() }
                    ?.id ?: 0
                val intent = com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity.createIntent(
                    this@CreativeSpecialEffectsActivity,
                    featureRouteParam?.featureTypeId ?: FeatureType.CREATIVE_VIDEO.typeId,
                    currentCategoryId,
                    "创意模版",
                    getGenerateMode(),
                )
                modelDataLauncher.launch(intent)

                AnalyticsReporter.reportEvent("speed_Creative_all_click")
            }

            mBinding.llBottomCreate -> {
                // Generation checks run in order: a template is selected, images are present,
                // login, phone binding, coins or trial, multi-person template availability, then
                // upload or submit.
                val selectedTemplate = templateAdapter?.items?.firstOrNull { (it as? ActionVideoTemplate)?.isSelect == true } as? ActionVideoTemplate

                if (selectedTemplate == null) {
                    CommonUtils.showToast("请选择创意模版")
                    setLoadingState(false)
                    return
                }

                // These checks only show a toast; the actual stop is updateGenerateButton
                // returning false when the required images are missing.
                if (configBean.model == "single") {
                    if (configBean.imagePathSingle.isNullOrBlank()) {
                        CommonUtils.showToast("请上传图片")
                    }
                } else {
                    if (configBean.imagePathMostLeft.isNullOrEmpty() ||
                        configBean.imagePathMostRight.isNullOrEmpty()) {
                        CommonUtils.showToast("请上传2张图片")
                    }
                }

                if (updateGenerateButton() == false) {
                    return
                } else {
                    // With no token the login page opens and nothing is submitted; the user must
                    // tap generate again after logging in.
                    if (AccountManager.hasToken() == false) {
                        LoginActivity.startLogin()
                        return
                    }

                    if(AccountManager.shouldBindMobile()){
                        LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                        return
                    }

                    if (AccountManager.isVip() == true) {
                        //判断金额是否满足
                        val selectedTemplate = templateAdapter?.items?.firstOrNull { (it as? ActionVideoTemplate)?.isSelect == true } as? ActionVideoTemplate

                        if (selectedTemplate == null) {
                            CommonUtils.showToast("请选择创意模版")
                            return
                        }
                        // Coin check, for example: a balance of 50 with a cost of 60 shows the
                        // top-up popup. A balance of 0 always shows it, even when the cost is 0.
                        val consumeGoldNum = selectedTemplate?.consumeGoldNum
                            ?: AccountManager.getGoldCost(FeatureType.CREATIVE_VIDEO, resolution = selectedTemplate?.duration?.ifEmpty { "0" } ?: "0")

                        val currentGoldCoin = AccountManager.getAccount()?.totalGoldCoin ?: 0
                        if (currentGoldCoin <= 0 || consumeGoldNum > currentGoldCoin) {
                            (coinNotEnoughPopup as CoinNotEnoughPopup).show()
                            return
                        }
                    } else {
                        // When the free trial for this feature is used up, a non-VIP user gets the
                        // VIP purchase popup instead of the trial page.
                        val hasTrial = AccountManager.isTrialExhausted(FeatureType.CREATIVE_VIDEO)
                        if (hasTrial == true) {
                            (vipPopup as VipProductPopup).show()
                            return
                        }
                    }

                    if (configBean.model == "most") {
                        // This checks selectedTemplates, which holds the whole category list
                        // before the mode filter, so any template with generateType 2 in the
                        // category satisfies it.
                        val hasMostTemplate = selectedTemplates.any { it.generateType == 2 }
                        if (!hasMostTemplate) {
                            CommonUtils.showToast("当前无可用多人特效模版")
                            return
                        }
                    }

                    // Loading also blocks further taps through isClickable. createVideo switches
                    // it back off on its missing-template and trial paths.
                    setLoadingState(true)

                    if (configBean.model == "single") {
                        // Paths that do not start with "http" are local files and are uploaded
                        // first. Images restored from a work, an example or an earlier upload are
                        // already remote and go straight to createVideo.
                        if (!configBean.imagePathSingle.startsWith("http")) {
                            uploadFile(configBean.imagePathSingle, "single_path")
                        } else {
                            createVideo()
                        }
                    } else if (configBean.model == "most") {
                        val needUploadLeft = !configBean.imagePathMostLeft.startsWith("http")
                        val needUploadRight = !configBean.imagePathMostRight.startsWith("http")
                        // Only the local side or sides are uploaded. For example, with a remote
                        // left and a local right, a single "most_right" upload is started.
                        if (!needUploadLeft && !needUploadRight) {
                            createVideo()
                        } else {
                            if (needUploadLeft) uploadFile(configBean.imagePathMostLeft, "most_left")
                            if (needUploadRight) uploadFile(configBean.imagePathMostRight, "most_right")
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The preview dialog is dismissed before it is destroyed, and both calls are skipped when
        // it was never created.
        previewDialog?.dismiss()
        previewDialog?.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // 重置页面Intent
        setIntent(intent)

        // 重置配置对象
        configBean = CreativeSpecialEffectsConfig()

        // 恢复上传卡片和模式面板的初始状态
        clearImageSlot(1)
        clearImageSlot(2)
        clearImageSlot(3)
        mBinding.clSingle.show()
        mBinding.clMost.hide()

        // 重置featureRouteParam
        featureRouteParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.CREATIVE_VIDEO)

        // 解析路由参数
        featureRouteParam?.let {
            if (it.hasExtra) {
                applyFeatureRouteParam()
            }
        }

        // 检测服务端是否支持多人(most)模式
        isMostModeAvailable = checkMostModeSupported()

        // 根据模式控制上传区域可用性
        refreshUploadViews()

        // 重置所有UI状态
        val categories = emptyList<TemplateCategory>()
        // Categories, the derived list, the cache and the visible templates are all emptied before
        // the reload, so no list from the previous request can be shown or reused.
        categoryAdapter.setItems(categories, null,)

        // 清空状态
        selectedTemplates.clear()

        // 清空缓存
        templateCache.clear()

        // 重置适配器数据
        templateAdapter?.setItems(emptyList(), null)

        // 重新请求分类数据
        val defaultTemplateId = configBean.templateId ?: -1
        // Reloads with the new route's template, or with -1 when none was routed in.
        requestVideoTemplateCategory(
            templateId = defaultTemplateId,
        )
    }

    fun requestVideoTemplateList(
        category: TemplateCategory,
        targetTemplateId: Int,
        preparedRequest: ActionVideoTemplate?,
        requestMode: Int,
    ) {
        // A category without an id only shows a toast, and the template list is left as it was.
        val categoryTemplateId = category.id ?: return CommonUtils.showToast("获取模板分类失败,请稍后重试")

        // For example, mode 1 with category 15 gives "1:15", and mode 2 with the same category
        // gives a separate entry, "2:15".
        val cacheKey = "$requestMode:$categoryTemplateId"
        val cachedTemplates = templateCache[cacheKey]

        // containsKey is used instead of a null check, so a cached empty list counts as a hit and
        // is rendered without a new request.
        if (templateCache.containsKey(cacheKey)) {
            resolveTemplateSelection(
                categoryTemplateId = categoryTemplateId,
                cacheKey = cacheKey,
                templates = cachedTemplates.orEmpty(),
                targetTemplateId = targetTemplateId,
                preparedRequest = preparedRequest,
                requestMode = requestMode,
            )
            return
        }

        category.id?.let { templateId ->
            val requestCacheKey = "$requestMode:$templateId"
            // The fetched list is rendered later under the same "mode:category" key, and the mode
            // is passed along so a late result can be recognised as stale.
            lifecycleScope.launch {
                fetchVideoTemplateList(
                    categoryId = templateId,
                    cacheKey = requestCacheKey,
                    targetTemplateId = targetTemplateId,
                    targetTemplate = preparedRequest,
                    effectVideoType = requestMode,
                )
            }
        } ?: CommonUtils.showToast("获取模板分类失败,请稍后重试")
    }

    /** 把模板接口返回的原始数据转成当前分类 tab 可展示的 adapter 数据。 */
    fun renderTemplateList(
        categoryId: Int,
        cacheKey: String,
        rawTemplates: List<ActionVideoTemplate>,
        targetTemplateId: Int,
        preparedRequest: ActionVideoTemplate?,
        requestMode: Int,
    ) {
        // A prepared template missing from the list is inserted at index 0 with its selection
        // cleared, so a routed template appears first. The cache is written before the staleness
        // check below, so discarded results are still kept for the next visit.
        if (preparedRequest != null && preparedRequest.id != null) {
            val hasTemplate = rawTemplates.any { item -> item.id == preparedRequest.id }

            if (!hasTemplate) {
                val templateList1 = rawTemplates.toMutableList()
                templateList1.add(0, preparedRequest.copy(isSelect = false))
                templateCache[cacheKey] = templateList1
            } else {
                templateCache[cacheKey] = rawTemplates
            }
        } else {
            templateCache[cacheKey] = rawTemplates
        }

        val templates = templateCache[cacheKey].orEmpty()
        // The list is dropped if the user has since moved to another tab or mode; only the cache
        // keeps it.
        if (!isCurrentCategory(categoryId) || getGenerateMode() != requestMode) return

        // A copy of the full category list, made before the mode filter; onClick reads it to check
        // whether multi-person templates exist.
        selectedTemplates = ArrayList(templates)

        refreshUploadViews()

        // An empty category resets templateId to -1 and clears the list. finishLoading then shows
        // the empty view, and the generate button is disabled.
        if (selectedTemplates.isEmpty()) {
            configBean.templateId = -1
            templateAdapter?.setItems(emptyList(), null)
            finishLoading()
            updateGenerateButton()
            return
        }

        val targetTemplate = selectedTemplates.find { it.id == targetTemplateId }
        // A target template can change the mode: generateType 1 switches to single, and 2 switches
        // to most only when supported. The other mode's slots are cleared. Without a typed target
        // the current mode is kept.
        if (targetTemplate != null && targetTemplate.generateType != null) {
            if (targetTemplate.generateType == 1) {
                configBean.model = "single"
                mBinding.clSingle.show()
                mBinding.clMost.hide()
                clearImageSlot(2)
                clearImageSlot(3)
            } else if (targetTemplate.generateType == 2 && isMostModeAvailable) {
                configBean.model = "most"
                mBinding.clMost.show()
                mBinding.clSingle.hide()
                clearImageSlot(1)
            }
        }

        // Runs again because the mode may have changed just above.
        refreshUploadViews()

        // Only templates of the current mode are shown; a model other than "single" or "most" is
        // treated like "most".
        val filteredTemplates = when (configBean.model) {
            "single" -> selectedTemplates.filter { it.generateType == 1 }
            "most" -> selectedTemplates.filter { it.generateType == 2 }
            else -> selectedTemplates.filter { it.generateType == 2 }
        }

        // 无匹配模板时显示空状态
        if (filteredTemplates.isEmpty()) {
            configBean.templateId = -1
            templateAdapter?.setItems(emptyList(), null)
            finishLoading()
            updateGenerateButton()
            return
        }

        var hasSelected = false
        // isSelect is rewritten on the same objects that templateCache holds, so the selection
        // also persists in the cache. Only the target, and only when its id is positive, ends up
        // selected here.
        filteredTemplates.forEach { item ->
            item.isSelect = item.id == targetTemplateId && targetTemplateId > 0
            if (item.isSelect) hasSelected = true
        }
        // 没有选中项时默认选中第一个，确保列表有选中状态
        if (!hasSelected) filteredTemplates.first().isSelect = true
        val selectedTemplateId = filteredTemplates.find { it.isSelect }?.id
        configBean.templateId = selectedTemplateId ?: -1

        templateAdapter?.apply {

            setItems(
                filteredTemplates,
                null,
            )
        }
        finishLoading()

        // The selected position is read after setItems, and the scroll only happens when that
        // index is inside the new item list.
        val selectedIndex = templateAdapter?.getSelectedTemplatePosition() ?: -1
        updateGenerateButton()
        if (selectedIndex != -1 && (templateAdapter?.items?.size ?: 0) > selectedIndex) {
            ViewUtils.scrollToPosition(selectedIndex, mBinding.rvActionTemplate, false)
        }
    }

    override fun setStatusBar() {
        // The status bar is transparent with light icons, the title bar is padded below it, and
        // the navigation bar takes the window background color.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }

    /**
     * 请求相对应的权限
     */
    fun requestStoragePermission() {
        // Both image-read and storage-write permissions are asked for together in one request.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // A popup factory with code 3 is handed, together with code 3, to ModelDataClickListener,
        // which receives the permission result.
        val keepNegativeAction = CreativeEffectsPopupFactory(this, 3)

        com.tencent.mm.opensdk.channel.a_2.c(
            XXPermissions.with(this@CreativeSpecialEffectsActivity)
                .permission(permissions)
        ).request(ModelDataClickListener(keepNegativeAction, 3))
    }

    /** 分类加载完成后统一收尾：隐藏加载页，并显式把空态视图重新挂回 adapter。 */
    fun finishLoading() {
        // Called on every finished render. The empty view is attached again and switched on, so
        // from here an empty list shows the empty state.
        loadingView?.hide()
        templateAdapter?.stateView = emptyView
        templateAdapter?.setShowEmpty(true)
    }

    /**
     *  对路由传进来的数据进行解析
     */
    fun applyFeatureRouteParam() {
            // Chooses one of three sources. A work alone restores a previous generation, and an
            // example alone restores a showcase. Any other combination, including both being
            // present, uses a plain image path. The images set here are usually remote URLs, so
            // generation later skips the upload.
            val work = featureRouteParam?.work
            val exampleItem = featureRouteParam?.exampleItem

            when {
                work != null && exampleItem == null -> {
                    // 作品详情：自动加载已有图片
                    configBean.templateId = work.effectVideos?.videoMaterialId

                    // A generateType other than 1 or 2 sets only the template id and leaves the
                    // cards untouched.
                    val generateType = work.effectVideos?.generateType
                    when (generateType) {
                        1 -> {
                            configBean.model = "single"
                            mBinding.clSingle.show()
                            mBinding.clMost.hide()
                            mBinding.ivAddImg.load(work.effectVideos?.imageSingle)
                            mBinding.rllSelectImg.hide()
                            mBinding.rllImgLayout.show()
                            configBean.imagePathSingle = work.effectVideos?.imageSingle ?: ""
                            configBean.size = work.effectVideos?.imageSize ?: ""
                        }

                        2 -> {
                            configBean.model = "most"
                            mBinding.clMost.show()
                            mBinding.clSingle.hide()
                            mBinding.ivImgLeft.load(work.effectVideos?.imageLeft)
                            mBinding.rllImgLayoutLeft.show()
                            mBinding.imageAddImageLeft.hide()
                            configBean.imagePathMostLeft = work.effectVideos?.imageLeft ?: ""
                            mBinding.ivImgRight.load(work.effectVideos?.imageRight)
                            mBinding.rllImgLayoutRight.show()
                            mBinding.imageAddImageRight.hide()
                            configBean.imagePathMostRight = work.effectVideos?.imageRight ?: ""
                            // A work has a single image size, which is applied to both side cards
                            // so later crops of either side use the same ratio.
                            work.effectVideos?.imageSize?.let {
                                configBean.sizeLeft = it
                                configBean.sizeRight = it
                            }
                        }
                    }
                }

                work == null && exampleItem != null -> {
                    // 示例功能：参考功能示例处理
                    AnalyticsReporter.reportEvent("speed_Creative_view", ExtraParams(selectedTab = "示例"))

                    configBean.templateId = exampleItem.videoMaterialId

                    when (exampleItem.generateType) {
                        1 -> {
                            configBean.model = "single"
                            mBinding.clSingle.show()
                            mBinding.clMost.hide()
                            mBinding.ivAddImg.load(exampleItem.cover)
                            mBinding.rllSelectImg.hide()
                            mBinding.rllImgLayout.show()
                            configBean.imagePathSingle = exampleItem.cover ?: ""
                            // The example's single-image size comes from presetWords.size.
                            configBean.size = exampleItem.presetWords?.size ?: ""

                        }

                        2 -> {
                            configBean.model = "most"
                            mBinding.clMost.show()
                            mBinding.clSingle.hide()
                            mBinding.ivImgLeft.load(exampleItem.leftImage)
                            mBinding.rllImgLayoutLeft.show()
                            mBinding.imageAddImageLeft.hide()
                            configBean.imagePathMostLeft = exampleItem.leftImage ?: ""
                            mBinding.ivImgRight.load(exampleItem.rightImage)
                            mBinding.rllImgLayoutRight.show()
                            mBinding.imageAddImageRight.hide()
                            configBean.imagePathMostRight = exampleItem.rightImage ?: ""
                            exampleItem.presetWords?.size?.let {
                                configBean.sizeLeft = it
                                configBean.sizeRight = it
                            }
                        }
                    }
                }

                else -> {
                    // A plain image path always opens single mode, and a blank or missing size
                    // falls back to "1:1".
                    val resolvedImagePath = featureRouteParam?.imagePath
                    if (!resolvedImagePath.isNullOrBlank()) {
                        configBean.model = "single"
                        mBinding.clSingle.show()
                        mBinding.clMost.hide()
                        mBinding.ivAddImg.load(featureRouteParam?.imagePath)
                        mBinding.rllSelectImg.hide()
                        mBinding.rllImgLayout.show()
                        configBean.imagePathSingle = featureRouteParam?.imagePath ?: ""
                        configBean.size = featureRouteParam?.imageSize?.takeIf { it.isNotBlank() } ?: "1:1"
                    } else {
                        // The "function" view event is reported only when the route carried no
                        // image; the work branch reports no view event.
                        AnalyticsReporter.reportEvent("speed_Creative_view", ExtraParams(selectedTab = "功能"))
                    }
                }
            }
            // Runs at the end of every branch, so the button matches whatever images and template
            // were restored.
            updateGenerateButton()
    }
    /**
     *  启动裁剪
     */
    fun startCropForActivityResult(list: ArrayList<LocalMedia>) {
        // A null model becomes an empty string, which counts as multi-person mode here.
        val type = configBean.model ?: ""
        val place = configBean.imageLocation
        val sizeSingle = configBean.size
        val sizeLeft = configBean.sizeLeft
        val sizeRight = configBean.sizeRight
        // The media config may not be loaded; the crop page then offers its own ratios.
        val videoSizes = if (::config.isInitialized) config.videoSize else emptyList()
        // The size marked default, else the first one, else square.
        val rawDefaultSize = (videoSizes.firstOrNull { it.isDefault } ?: videoSizes.firstOrNull())?.size ?: "1:1"
        // True only in single mode, where the crop simply uses the single size or the default.
        val enforceSelectionLimit = type == "single"

        // In multi-person mode, if the other side already has a ratio, the crop is fixed to that
        // ratio with selection disabled, so both images match. For example, editing the left card
        // with sizeRight "9:16" gives ("9:16", "9:16", false). Otherwise the slot's own size or
        // the default from config.videoSize is used.
        val activityLaunchSpec = if (enforceSelectionLimit) CreativeCropLaunchParams(sizeSingle.ifEmpty { rawDefaultSize })
        else if (place == 2 && sizeRight.isNotEmpty()) {
            CreativeCropLaunchParams(false, sizeRight, sizeRight)
        } else if (place == 3 && sizeLeft.isNotEmpty()) {
            CreativeCropLaunchParams(false, sizeLeft, sizeLeft)
        } else if (place == 2) {
            CreativeCropLaunchParams(sizeLeft.ifEmpty { rawDefaultSize })
        } else if (place == 3) {
            CreativeCropLaunchParams(sizeRight.ifEmpty { rawDefaultSize })
        } else {
            CreativeCropLaunchParams(rawDefaultSize)
        }
        val finalVideoSizes = videoSizes.ifEmpty {
            emptyList()
        }

        val inputPaths = ArrayList<String>()
        var firstMedia: LocalMedia? = null

        // Every picked path goes into the crop input list, but only the first media whose MIME
        // type is an image becomes the crop source.
        for (media in list) {
            inputPaths.add(media.availablePath)
            if (firstMedia == null && PictureMimeType.isHasImage(media.mimeType)) {
                firstMedia = media
            }
        }

        // With no image among the picks, a message is shown and no crop screen opens.
        if (firstMedia == null) {
            Log.w("a", "startCropForActivityResult skipped: no image source available")
            ToastUtils.showShort("图片加载失败，请重试")
            return
        }

        val path = firstMedia.availablePath
        // Content and http paths are parsed as URIs as they are, and anything else is treated as a
        // local file path.
        val inputUri = if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }
        val fileName = DateUtils.getCreateFileName("CROP_") + ".jpg"
        val cropDir = File(FileDirMap.getFileDirPath(this, 1))
        // The cropped output goes to a new "CROP_"-prefixed .jpg in the directory FileDirMap
        // returns for type 1.
        val outputUri = Uri.fromFile(File(cropDir.getAbsolutePath(), fileName))
        // The crop page reads the input and output URIs, the size list and the ratio settings chosen
        // above from its intent; the result returns through cropLauncher.
        val intent = Intent(this, UCropActivity::class.java)
            .putExtra("com.yalantis.ucrop.InputUri", inputUri)
            .putExtra("com.yalantis.ucrop.OutputUri", outputUri)
            .putStringArrayListExtra("com.yalantis.ucrop.InputPaths", inputPaths)
            .putParcelableArrayListExtra("size_config", ArrayList(finalVideoSizes))
            .putExtra("select_enable", activityLaunchSpec.selectEnable)
            .putExtra("size", activityLaunchSpec.lockedSize)
            .putExtra("defaultSize", activityLaunchSpec.defaultSize)
        cropLauncher.launch(intent)
    }


    /**
     * 切换单图/双图生成模式
     */
    fun switchGenerateMode(mode: String) {
        // 服务端不支持多人模式时不切换
        if (mode == "most" && !isMostModeAvailable) {
            // A request for "most" is ignored while the server does not support it; choosing the
            // current mode again is also a no-op.
            return
        }

        if (configBean.model == mode) return

        configBean.model = mode
        // The template selection is cleared because template types differ between modes.
        configBean.templateId = -1  // 切换模式清除已选模板ID

        if (mode == "single") {
            mBinding.clSingle.show()
            mBinding.clMost.hide()
            // 单图模式清空双图左右卡片
            clearImageSlot(2)
            clearImageSlot(3)
        } else {
            mBinding.clMost.show()
            mBinding.clSingle.hide()
            // 多人模式清空单图卡片
            clearImageSlot(1)
        }

        // The category tabs, the derived list and the visible templates are cleared before the
        // reload. The cache is kept, because its keys include the mode.
        refreshUploadViews()

        val initialCategories = emptyList<TemplateCategory>()
        categoryAdapter.setItems(initialCategories, null,)

        // 清空状态
        selectedTemplates.clear()

        // 重置适配器数据
        templateAdapter?.setItems(emptyList(), null)

        // Called with the default -1, so the first template of the new mode's first category gets
        // selected.
        requestVideoTemplateCategory()
    }

    /**
     *  设置加载状态
     *  Set the loading state
     */
    fun setLoadingState(loading: Boolean) {
        // While loading, the button's content is swapped for the spinner and the button stops
        // taking clicks, so one generation cannot be started twice.
        if (loading) {
            mBinding.btnCreate.hide()
            mBinding.loading.show()
            mBinding.llBottomCreate.isClickable = false
        } else {
            mBinding.btnCreate.show()
            mBinding.loading.hide()
            mBinding.llBottomCreate.isClickable = true
        }
    }
}
