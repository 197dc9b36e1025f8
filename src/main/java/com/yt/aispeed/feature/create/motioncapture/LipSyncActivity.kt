/*
 * Runs the lip-sync creation screen, where the user picks one image and one template video and
 * then starts generation. Both handleIntent (from initView and onNewIntent) and resetSelection set
 * the selection state: imagePath, materialImageId and selectedTemplateId. Both clear or reload the
 * per-category templateCache before categories load. Choosing a category goes through
 * requestTemplateList, which starts a network task or reuses the cache; either way the list passes
 * through renderTemplates and applyTemplateList, which decide the selected template and refresh
 * the bottom bar. Generate clicks split by login state: logged-out users go to the trial screen or
 * a VIP popup, and logged-in users start CreateVideoTask.
 *
 * Extension functions on LipSyncActivity load lip-sync templates and upload a cropped image, with
 * network work off the main thread and results shown through the activity's list, loading and
 * toast helpers. Both template requests use the route's feature type id, or the lip-sync type id
 * when routeParam is null. Each request is caught into a Result, so the success and failure
 * branches run one after the other. The by-id request ends in applyTemplateList on both branches,
 * so the list is applied either way.
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ext.CallbackDispatcher
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonLoadingView
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.create.img2video.ImgToVideoClickHandler
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.OssUploader
import com.yt.aispeed.widget.CommonEmptyView
import app.databinding.LipSyncBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import errors.ErrorMessageUtils as ThrowableExt
import app.session.AccountManager
import app.util.CommonUtils
import utils.ViewUtils
import app.ui2.ViewUtils as UiViewUtils
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.entity.PageList
import errors.ErrorMessageUtils
import kotlinx.coroutines.withContext

class LipSyncActivity :
    BaseActivity<LipSyncBinding, HiltEntryViewModel>() {

    /**
     * Analytics context is fixed to the lip-sync feature type for the lifetime of the screen.
     */
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.LIP_SYNC).toFixedSource()
    /**
     * Zero means no template is selected; handleGenerateClick and updateBottomBar both treat 0 as
     * missing.
     */
    var selectedTemplateId: Int = 0
    var materialImageId: Int = 0
    /**
     * An empty string means no image was chosen; updateBottomBar dims the create button to 0.3
     * alpha in that case.
     */
    var imagePath: String = ""

    //模板列表
    var templateAdapter: ActionTemplateListAdapter? = null
    //模板分类
    val categoryAdapter = TemplateCategoryTabAdapter()
    //路由参数
    var routeParam: FeatureRouteParam? = null
    /**
     * Built in initView and handed back to the template adapter each time setListLoading runs.
     */
    var emptyView: CommonEmptyView? = null
    var loadingView: CommonLoadingView? = null

    var isPendingRequest: Boolean = false
    //是否正在加载模板
    var isTemplateLoading: Boolean = false
    //预览模板弹窗
    var previewPopup: VideoExamplePreviewDialog? = null

    //是否弹出vip弹窗
    var isVipDialogShown = false

    // ============== lifecycle ==============
    override fun onNewIntent(intent: Intent) {
        // Re-running handleIntent on a new intent clears templateCache and reloads categories, so
        // the screen reflects the new route parameter.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // anchorVipDialog is lazy, so checking the flag first avoids creating the dialog only to
        // dismiss it.
        if (isVipDialogShown) {
            anchorVipDialog.dismiss()
        }
        // The preview popup is dismissed before it is destroyed; both calls are skipped when it
        // was never created.
        previewPopup?.dismiss()
        previewPopup?.destroy()
    }

    /**
     * These helpers take the activity explicitly and work only through its public fields and
     * methods.
     */
    companion object Launcher {
        @JvmStatic
        fun startLipSyncActivity(context: Context, item: FeatureRouteParam) {
            val intent = Intent(context, LipSyncActivity::class.java)
            intent.putExtra("key_feature_route_param", item)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        @JvmStatic
        fun handleGenerateClick(activity: LipSyncActivity, prompt: String) {
            // Logged-out users never reach CreateVideoTask; they get either the VIP popup or the
            // trial details screen.
            val isVip = AccountManager.isVip()
            if (!isVip) {
                if (AccountManager.isTrialExhausted(FeatureType.LIP_SYNC)) {
                    activity.vipPopup.show()
                    return
                } else {
                    // Both an adapter item flagged isSelect and a nonzero selectedTemplateId are
                    // required; if either is missing, the user sees a toast and nothing launches.
                    val selectedTemplate = activity.templateAdapter?.items?.firstOrNull { it.isSelect }
                    if (selectedTemplate == null || activity.selectedTemplateId == 0) {
                        CommonUtils.showToast("请选择您要使用的对口型视频")
                        return
                    }
                    // The trial request carries the current template and image ids, and uses the
                    // template's video URL as thumbnail, or an empty string when that URL is null.
                    val feature = FeatureRouteParam(
                        featureTypeId = FeatureType.LIP_SYNC.typeId,
                        materialVideoId = activity.selectedTemplateId,
                        materialImageId = activity.materialImageId,
                        videoPath = selectedTemplate.videoUrl ?: "",
                        imagePath = prompt
                    )
                    TrialDetailsActivity.startTrialDetails(
                        activity,
                        feature,
                        activity.trialResultLauncher
                    )
                    // The create button is restored to its idle, clickable state before returning,
                    // since no generation runs on this path.
                    activity.setGeneratingState(false)
                    return
                }
            }

            AnalyticsReporter.reportEvent("speed_lipSync_generate_click")
            // The task runs in lifecycleScope, so it is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch(block = CreateVideoTask(prompt, activity))
        }

        @JvmStatic
        fun refreshLoadingItem(activity: LipSyncActivity) {
            // The loading flag is cleared first, then the first placeholder item is located;
            // indexOfFirst gives -1 when there is none, and that case is skipped.
            activity.isTemplateLoading = false
            activity.templateAdapter?.items?.indexOfFirst { it.showLoading }?.let { idx ->
                if (idx != -1) {
                    activity.templateAdapter?.removeAt(idx)
                    // Spacing decorations are recomputed after the item at idx changes.
                    activity.mBinding.actionTemplateList.invalidateItemDecorations()
                }
            }
        }

        @OptIn(ExperimentalStdlibApi::class)
        @JvmStatic
        suspend fun uploadSingleImageByAliOss(activity: LipSyncActivity, imageFile: File?): Result<String> {
            // A null file, or one failing either check, fails at once without any network call.
            if (imageFile == null || !com.blankj.utilcode.util.FileUtils.isFileExists(imageFile) || !com.blankj.utilcode.util.FileUtils.isFile(imageFile)) {
                return Result.failure(IOException("文件不存在!!!"))
            }

            // Any throwable from the STS request is caught and turned into Result.failure, so
            // callers always receive a Result rather than an exception.
            val stsResult = try {
                Result.success(
                    RxHttp.get("/api/v1/aispeed/sts").addQuery("type", "1")
                        .toAwaitResponse<AliOssEntity>().flowOn(Dispatchers.IO).await()
                )
            } catch (e: Throwable) {
                coroutineContext.ensureActive()
                Result.failure(e)
            }

            // Only the failure case is logged, with the message and code extracted by
            // ThrowableExt.
            stsResult.exceptionOrNull()?.let {
                XLog.e(
                    "func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= " + ThrowableExt.errorMsg(it) +
                        " ,errCode = " + ThrowableExt.errorCode(it)
                )
            }

            // A failed fetch gives null here and is reported as a single IOException, replacing
            // the original exception in the returned Result.
            val aliOss = stsResult.getOrNull()
            if (aliOss == null) {
                return Result.failure(IOException("获取 sts 失败"))
            }

            // When no digest is produced, an empty md5 string is passed on; the uploader's Result
            // is returned unchanged.
            val md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(imageFile) ?: ""
            return OssUploader.upload(activity, md5, imageFile.path, aliOss, null)
        }

        @JvmStatic
        fun getVideoTemplateCategory(
            activity: LipSyncActivity,
            presetId: Int,
            prompt: ActionVideoTemplate? = null
        ) {
            // presetId and the optional prompt template are forwarded so the category task can
            // preselect a template once lists arrive.
            activity.lifecycleScope.launch(
                block = GetVideoTemplateCategoryTask(activity, null, presetId, prompt)
            )
        }

        @JvmStatic
        fun requestTemplateList(
            activity: LipSyncActivity,
            presetId: Int = 0,
            prompt: ActionVideoTemplate? = null,
            forceRefresh: Boolean = false,
            showLoading: Boolean = false
        ) {
            // Flow: with no selected category, or a category without an id, a toast is shown. A
            // cached category with forceRefresh false renders synchronously. Otherwise a network
            // task is launched. Example: category 5 is cached and forceRefresh is false, so the
            // cached list is rendered; with forceRefresh true it is fetched again.
            val cache = activity.templateCache
            activity.categoryAdapter.getSelectedCategory().let {
                if (it == null) {
                    if (showLoading) activity.isTemplateLoading = false
                    CommonUtils.showToast("获取模板分类失败,请稍后重试")
                } else {
                    val categoryId = it.id
                    if (categoryId != null) {
                        // The map holds non-null lists, so this is null only when the key is
                        // absent; orEmpty below covers that.
                        val templates = cache[categoryId]
                        if (forceRefresh || !cache.containsKey(categoryId)) {
                            activity.lifecycleScope.launch(
                                block = RequestTemplateListTask(
                                    forceRefresh,
                                    activity,
                                    categoryId,
                                    presetId,
                                    prompt,
                                    showLoading
                                )
                            )
                        } else {
                            activity.renderTemplates(
                                categoryId,
                                templates.orEmpty(),
                                presetId,
                                prompt
                            )
                            // The loading flag is reset only when this caller set it via
                            // showLoading; otherwise another load may still own it.
                            if (showLoading)
                                activity.isTemplateLoading = false
                        }
                    } else {
                        if (showLoading) activity.isTemplateLoading = false
                        CommonUtils.showToast("获取模板分类失败,请稍后重试")
                    }
                }
            }
        }
    }

    override fun initObserve() {
        // The screen reacts to account state changes for as long as the activity's lifecycle is
        // active.
        AccountManager.accountStateLive.observe(this, ObserverFunctionAdapter(3) { LipSyncClickHandler(this, 1)(it) })
    }

    override fun initRequestData() {
        // The example-image request starts once when the screen initialises its data.
        lifecycleScope.launch(block = GetImageExampleTask(this))
    }

    override fun LipSyncBinding.initView() {
        if (AccountManager.isLogin()) {
            mBinding.mineCoinText.text = "${AccountManager.getAccount()?.totalGoldCoin ?: 0}"
        }

        // The empty state says there are no templates and hides its reload button, so reloading
        // happens only by choosing a category again.
        emptyView = CommonEmptyView(mBinding.actionTemplateList.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无模板"
            binding.emptyBtnGotoWhere.visibility = View.GONE
        }

        loadingView = CommonLoadingView(mBinding.actionTemplateList.context)

        val adapter = ActionTemplateListAdapter()
        adapter.stateView = emptyView
        adapter.isStateViewEnable = false
        adapter.setOnItemClickListener(TemplateItemClickListener(adapter, this@LipSyncActivity))
        templateAdapter = adapter

        // Item animators are off on both lists, so selection changes redraw without animation.
        mBinding.actionTemplateList.itemAnimator = null
        mBinding.actionTemplateList.addItemDecoration(
            LinearItemDecoration.createSpacingOnly(
                CommonUtils.dpToPx(10f)
            )
        )
        mBinding.actionTemplateList.adapter = templateAdapter

        mBinding.templateCategoryList.itemAnimator = null
        mBinding.templateCategoryList.addItemDecoration(
            LinearItemDecoration.createSpacingOnly(
                CommonUtils.dpToPx(8f)
            )
        )
        mBinding.templateCategoryList.adapter = categoryAdapter
        categoryAdapter.onItemClickListener = { _, view, position ->
            LipSyncCallback(this@LipSyncActivity, 3).onClick(categoryAdapter, view, position)
        }

        val intent = intent

        // handleIntent runs here, after the adapters are attached, because its category and
        // template loading renders into them.
        handleIntent(intent)
        mBinding.titleBar.binding.titleText.setTypeface(
            mBinding.titleBar.binding.titleText.typeface,
            Typeface.BOLD
        )
        mBinding.titleBar.setRightTextViewText("生成记录")
        mBinding.titleBar.binding.rightText.setPadding(
            0,
            0,
            CommonUtils.dpToPx(5f),
            0
        )
        mBinding.titleBar.setLeftImageViewOnClickListener(FinishActivityClickListener(this@LipSyncActivity, 0))
        // The history entry and the image and example entries use guarded clicks, while the create
        // and footer buttons use debounced clicks.
        UiViewUtils.setGuardedClickListener(
            mBinding.titleBar.binding.rightText,
            ImgToVideoClickHandler(3)
        )
        FeatureTitleBarBinder.bindTitleBar(
            mBinding.titleBar,
            FeatureType.LIP_SYNC,
            this@LipSyncActivity,
            "对口型"
        )
        UiViewUtils.setGuardedClickListener(
            selectImgsLayout,
            LipSyncClickHandler(this@LipSyncActivity, 2)
        )
        UiViewUtils.setGuardedClickListener(
            changeLayout,
            LipSyncClickHandler(this@LipSyncActivity, 3)
        )
        UiViewUtils.setDebouncedClickListener(
            createButton,
            LipSyncClickHandler(this@LipSyncActivity, 0)
        )
        UiViewUtils.setGuardedClickListener(
            clearImage,
            LipSyncClickHandler(this@LipSyncActivity, 4)
        )
        UiViewUtils.setDebouncedClickListener(
            allTemplateImage,
            LipSyncClickHandler(this@LipSyncActivity, 5)
        )
    }

    /**
     * These launchers are created as field initializers, which runs them during construction,
     * before the activity is started, as registerForActivityResult requires.
     */
    val imageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 0))
    val templateResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 2))
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 1))
    val trialResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 4))
    /**
     * Keyed by category id and kept in insertion order; handleIntent clears it, and
     * applyTemplateList fills it even for categories not currently shown.
     */
    val templateCache = LinkedHashMap<Int, List<ActionVideoTemplate>>()

    /**
     * The popups are created on first use only.
     */
    val coinNotEnoughPopup by lazy { LipSyncActivityLambda(this, 5)() as com.yt.aispeed.pop.CoinNotEnoughPopup }
    val vipPopup by lazy { LipSyncActivityLambda(this, 6)() as VipProductPopup }
    val anchorVipDialog by lazy { LipSyncActivityLambda(this, 7)() as PelraVikSaleAnchorTemplateVipDialog }

    /** The template picker (ModelDataActivity) and the work page opened after a generation. */
    val modelDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 0))
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LipSyncCallback(this, 2))

    // ============== UI updates ==============

    fun updateBottomBar(): Int {
        // Button opacity depends only on the image. The cost line and VIP layout appear only when
        // both an image and a template are set. Returns 1 when shown and -1 otherwise.
        mBinding.createButton.alpha = if (imagePath.isNotEmpty()) 1f else 0.3f
        if (imagePath.isNotEmpty() && selectedTemplateId != 0) {
            mBinding.mineVipLayout.visibility =
                if (AccountManager.isLogin()) View.VISIBLE else View.GONE
            val selectedTemplate = templateAdapter?.items?.firstOrNull { it.isSelect }
            // The template's own consumeGoldNum wins. Otherwise the cost is computed from its
            // duration, where a null or empty duration becomes "0" before
            // AccountManager.getGoldCost is called.
            val cost = selectedTemplate?.consumeGoldNum ?: run {
                val ft = FeatureType.LIP_SYNC
                val duration = selectedTemplate?.duration?.takeIf { it.isNotEmpty() } ?: "0"
                AccountManager.getGoldCost(ft, resolution = duration)
            }
            mBinding.recommendCoinText.text = "${cost}金币"
            return 1
        } else {
            mBinding.mineVipLayout.visibility = View.GONE
            return -1
        }
    }

    /**
     * Clears the chosen image and shows the picker again, then reselects the first available
     * template through the adapter, falling back to 0 when none can be selected.
     */
    fun resetSelection() {
        imagePath = ""
        materialImageId = 0
        UiViewUtils.hide(mBinding.loadingIndicator)
        UiViewUtils.show(mBinding.selectImgsLayout)
        setGeneratingState(isGenerating = false)

        selectedTemplateId = templateAdapter?.selectFirstAvailableTemplate()?.id ?: 0

        updateBottomBar()
    }

    /**
     * Generating hides the label, shows progress and blocks clicks; idle reverses all three.
     */
    fun setGeneratingState(isGenerating: Boolean) {
        if (isGenerating) {
            UiViewUtils.hide(mBinding.createButton)
            UiViewUtils.show(mBinding.loadingIndicator)
            mBinding.createButton.isClickable = false
            return
        }
        UiViewUtils.show(mBinding.createButton)
        UiViewUtils.hide(mBinding.loadingIndicator)
        mBinding.createButton.isClickable = true
    }

    fun handleIntent(intent: Intent) {
        // The cache is cleared so every new route loads fresh template lists.
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.LIP_SYNC)
        templateCache.clear()
        // A route with extras preselects the template, image and image id, and the analytics label
        // "示例" marks this entry; plain entry reports "功能".
        if (routeParam?.hasExtra == true) {
            selectedTemplateId = routeParam?.materialVideoId ?: 0
            imagePath = routeParam?.imagePath ?: ""
            materialImageId = routeParam?.materialImageId ?: 0
            // The chosen image is loaded into selectedImageView with Coil, and the picker layout
            // is swapped for the loading indicator.
            if (imagePath.isNotEmpty()) {
                val imageView = mBinding.addImageView
                SingletonImageLoader.get(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(imagePath)
                        .target(imageView)
                        .build()
                )
                UiViewUtils.hide(mBinding.selectImgsLayout)
                UiViewUtils.show(mBinding.imageLayout)
            }
            AnalyticsReporter.reportEvent(
                "speed_lipSync_main_view",
                ExtraParams(null, null, null, null, null, "示例")
            )
            updateBottomBar()
            // The preset template id is passed down so the category and list loading can select
            // it.
            getVideoTemplateCategory(this, selectedTemplateId)
            return
        }
        // Plain entry resets only the template id; imagePath and materialImageId keep their
        // previous values.
        selectedTemplateId = 0
        AnalyticsReporter.reportEvent(
            "speed_lipSync_main_view",
            ExtraParams(null, null, null, null, null, "功能")
        )
        getVideoTemplateCategory(this, 0)
    }

    override fun setStatusBar() {
        // The status bar is transparent with light icons, and titleBar padding keeps the title
        // clear of it.
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            titleBar(mBinding.titleBar)
            navigationBarColor(R.color.windowBackground)
            init()
        }
    }

    // ============== template loading ==============
    fun renderTemplates(
        categoryId: Int,
        templates: List<ActionVideoTemplate>,
        presetId: Int,
        prompt: ActionVideoTemplate?
    ) {
        // Applies directly when a prompt template is given, when there is no preset, or when the
        // preset is already in the list. Example: presetId 42 missing from the list launches
        // RequestTemplateByIdTask to fetch it first.
        if (prompt != null || presetId <= 0 || templates.find { it.id == presetId } != null) {
            applyTemplateList(categoryId, templates, presetId, prompt)
            return
        }

        lifecycleScope.launch(block = RequestTemplateByIdTask(this, presetId, categoryId, templates))
    }

    /**
     * False when no category is selected, unless categoryId also matches a null id.
     */
    fun isCurrentCategory(categoryId: Int): Boolean = categoryAdapter.getSelectedCategory()?.id == categoryId

    /**
     * Loading is reported when the flag is set, or when any adapter item is still a loading
     * placeholder.
     */
    fun isLoadingTemplates(): Boolean {
        if (!isTemplateLoading) {
            return templateAdapter?.items?.any { it.showLoading } ?: false
        }
        return true
    }

    fun applyTemplateList(
        categoryId: Int,
        templates: List<ActionVideoTemplate>,
        presetId: Int,
        prompt: ActionVideoTemplate?
    ) {
        //构建模板列表
        val displayList = when {
            // A prompt template not already in the list is prepended as a copy, so it appears
            // first and the caller's object is not reused.
            prompt?.id != null -> {
                if (templates.none { it.id == prompt.id }) {
                    val newTemplates = templates.toMutableList()
                    newTemplates.add(0, prompt.copy())

                    newTemplates
                } else {
                    templates
                }
            }
            else -> templates
        }

        // The cache holds the display list without the add-entry item; that item is added only to
        // the rendered copy below.
        templateCache[categoryId] = displayList

        //如果不是当前选中的分类, 则不渲染
        if (!isCurrentCategory(categoryId)) return

        // A non-positive preset means no preferred template, so 0 is used.
        selectedTemplateId = if (presetId > 0) presetId else 0
        val modifiedTemplates = displayList.toMutableList()
        val currentCategory = categoryAdapter.getSelectedCategory()

        //如果是"我的模板"
        if (currentCategory?.isMyTemplate() == true) {
            // For "my templates" the add-entry item sits at index 0 and shifts every real template
            // down by one.
            modifiedTemplates.add(0, ActionVideoTemplate(isAddTemplateEntry = true))
        }

        // 设置模板列表的选中状态
        modifiedTemplates
            .filter { !it.isAddTemplateEntry && !it.showLoading }
            .forEach { it.isSelect = false }
        //动作前一个视频被选中是否存在
        var selectedIndex = -1
        // Every real item was unselected above, so only the preset match ends up selected.
        // Example: preset 7 at index 2 (after the add-entry item) gives selectedIndex 2.
        if (selectedTemplateId != 0) {
            modifiedTemplates.forEachIndexed { index, template ->
                val isTarget = template.id == selectedTemplateId &&
                    !template.showLoading && !template.isAddTemplateEntry
                template.isSelect = isTarget
                if (isTarget) {
                    selectedIndex = index
                }
            }
        }

        // 没有命中预选模板时, 选中第一个可用模板
        if (selectedIndex == -1) {
            // With no preset match, the first real template is chosen and its id becomes
            // selectedTemplateId; an empty or entry-only list leaves the id at 0.
            selectedIndex = modifiedTemplates.indexOfFirst { !it.showLoading && !it.isAddTemplateEntry }
            if (selectedIndex != -1) {
                modifiedTemplates[selectedIndex].isSelect = true
                selectedTemplateId = modifiedTemplates[selectedIndex].id ?: 0
            } else {
                selectedTemplateId = 0
            }
        }

        // The list is submitted before setListLoading and the scroll, so the adapter already has
        // the new items.
        templateAdapter?.submitList(modifiedTemplates, null)
        setListLoading(true)
        if (selectedIndex != -1) {
            val adapter = templateAdapter
            if (adapter != null) {
                // Scrolling happens only when the index lies within the adapter's current item
                // count.
                if (selectedIndex < adapter.itemCount)
                    ViewUtils.scrollToPosition(
                        selectedIndex,
                        mBinding.actionTemplateList,
                        false
                    )
            }
        }
        // Refreshes the cost line for the template just selected.
        updateBottomBar()
    }

    /**
     * Hides the standalone loading view and passes the empty view and loading flag back to the
     * adapter.
     */
    /**
     * Loads the templates of the selected category through RequestTemplateListTask, with the
     * given template to preselect (0 for none). pageIndex names a reload after an own action video
     * was added or removed; every call fetches the list again, so such a change is shown.
     */
    fun requestTemplateList(
        specialTemplateId: Int = 0,
        specialTemplate: ActionVideoTemplate? = null,
        pageIndex: Int = 0,
    ) {
        val categoryId = categoryAdapter.getSelectedCategory()?.id ?: return
        lifecycleScope.launch(
            block = RequestTemplateListTask(false, this, categoryId, specialTemplateId, specialTemplate, false)
        )
    }

    fun setListLoading(loading: Boolean) {
        loadingView?.hide()
        templateAdapter?.let {
            it.stateView = emptyView
            it.isStateViewEnable = loading
        }
    }

    /**
     * The first tap shows a consent dialog, tracked by the MMKV key "isFaceImage". Once that key
     * is true, image permission is requested directly.
     */
    fun requestImagePermission() {
        //第一次点击选择图片弹窗授权
        if (!MMKV.defaultMMKV().decodeBool("isFaceImage", false)) {
            ConfirmCenterDialog(
                context = this@LipSyncActivity,
                titleText = "个人信息授权提示",
                messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                cancelText = "拒绝",
                confirmText = "同意"
            ).apply {
                // Back press and outside taps cannot dismiss the dialog, so the user must pick
                // "拒绝" or "同意".
                popupInfo = PopupInfo().apply {
                    isDestroyOnDismiss = true
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = false
                    shadowBgColor = context.getColor(R.color.common_black50)
                    navigationBarColor = context.getColor(R.color.common_black50)
                }
                cancelListener = listener.OnDialogClickListener {
                    MMKV.defaultMMKV().encode("isFaceImage", true)
                    requestImagePermission()
                }
            }.show()
        } else {
            // Only READ_MEDIA_IMAGES is requested; LipSyncTask 0 hands the result to
            // PermissionGrantCallback.
            LipSyncTask(this, 0).run()
        }
    }
}

internal suspend fun LipSyncActivity.requestTemplateListForCurrentCategory(
    forceRefresh: Boolean,
    categoryId: Int,
    targetTemplateId: Int,
    targetTemplate: ActionVideoTemplate?,
    finishTemplateUpload: Boolean
) {
    // A forced refresh keeps the current items and only calls setListLoading(false); otherwise the
    // adapter is emptied and its loading view becomes the enabled state view.
    if (forceRefresh) {
        setListLoading(false)
    } else {
        templateAdapter?.run {
            loadingView?.show()
            stateView = loadingView
            submitList(emptyList(), null)
            isStateViewEnable = true
        }
    }
    val request = AiServiceApi.getVideoMaterialList(
            routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId,
            categoryId,
            null
        ).flowOn(Dispatchers.IO)
    // The failure is passed on to rxhttp before it is wrapped into the result
    val templateResult: Result<PageList<ActionVideoTemplate>?> = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
    // A null page is rendered as an empty list, so renderTemplates always gets a list.
    templateResult.onSuccess { response ->
        renderTemplates(categoryId, response?.getList().orEmpty(), targetTemplateId, targetTemplate)
        // isTemplateLoading is cleared on both branches, but only when the caller passes
        // finishTemplateUpload.
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }
    }
    templateResult.onFailure {
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }
        // Failure UI appears only if this category is still current, so an error from a category
        // the user has left stays silent.
        if (isCurrentCategory(categoryId)) {
            if (forceRefresh) {
                LipSyncActivity.refreshLoadingItem(this)
            }
            dismissLoading()
            setListLoading(true)
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
    }
}

internal suspend fun LipSyncActivity.requestTemplateByIdAndRenderCurrentCategory(
    targetTemplateId: Int,
    categoryId: Int,
    templateList: List<ActionVideoTemplate>
) {
    val request = AiServiceApi.getVideoMaterialList(
            routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId,
            null,
            targetTemplateId
        ).flowOn(Dispatchers.IO)
    // The failure is passed on to rxhttp before it is wrapped into the result
    val detailResult: Result<PageList<ActionVideoTemplate>?> = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
    detailResult.onSuccess {
        applyTemplateList(
            categoryId = categoryId,
            templates = templateList,
            presetId = targetTemplateId,
            prompt = it?.getList().orEmpty().firstOrNull { item -> item.id == targetTemplateId }
        )
    }
    detailResult.onFailure {
        if (isCurrentCategory(categoryId)) {
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
        // On failure the id becomes 0 and the target null, so templateList is still applied with
        // no selection.
        applyTemplateList(
            categoryId = categoryId,
            templates = templateList,
            presetId = 0,
            prompt = null
        )
    }
}

internal suspend fun LipSyncActivity.uploadCroppedImage(
    path: String,
    duration: Double
) {
    // The upload runs on the IO dispatcher, and this function resumes with its Result.
    val uploadResult = withContext(Dispatchers.IO) {
        LipSyncActivity.uploadSingleImageByAliOss(this@uploadCroppedImage, java.io.File(path))
    }
    uploadResult.onSuccess { imageUrl ->
        createActionModel(imageUrl, duration)
        XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $imageUrl")
    }
    // On failure the loading item is refreshed before the toast and error log, and
    // createActionModel is not called.
    uploadResult.onFailure { error: Throwable ->
        LipSyncActivity.refreshLoadingItem(this)
        CommonUtils.showToast("上传失败(${error.message})")
        XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${error.message}")
    }
}
