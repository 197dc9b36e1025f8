/*
 * Lets the user pick one photo and one motion template, then starts a generation: VIP accounts go
 * straight to createVideo, others go through a trial-details screen. Route params from the intent
 * can preset the photo, the image id and the template id. Templates are loaded per category, kept
 * in templateCache by category id, and rendered with exactly one real entry selected. Mutable
 * fields such as imagePath, materialVideoId, materialImageId, isPendingResult and
 * isTemplateLoading are shared across the click handlers, so any path that changes the photo or
 * the template must end with updateGenerateButton. All result launchers are property initializers,
 * so they are registered before the activity starts.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPhotoDanceBinding
import errors.ErrorMessageUtils
import app.session.AccountManager
import app.ui2.hide
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import app.ui2.show
import app.util.CommonUtils
import utils.ViewUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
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
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.OssUploader
import com.yt.aispeed.widget.CommonEmptyView
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import android.webkit.URLUtil
import java.io.File
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

class PhotoDanceActivity : BaseActivity<ActivityPhotoDanceBinding, HiltEntryViewModel>(){

    companion object {
        /**
         * 启动活动页面的便捷方法。
         *
         * @param context 上下文。
         * @param item 功能路由参数。
         */
        @JvmStatic
        fun startPhotoDanceActivity(context: Context, item: FeatureRouteParam) {
            val intent = Intent(context, PhotoDanceActivity::class.java)
            // handleIntent reads this route param back through FeatureRouter, using PHOTO_DANCE as
            // the fallback type.
            intent.putExtra("key_feature_route_param", item)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }

    var previewDialog: VideoExamplePreviewDialog? = null
    /**
     * Set only when the VIP template dialog is opened. onDestroy checks it so the lazy dialog is
     * not created just to be dismissed.
     */
    var isVipDialogShowing = false

    /**
     * Set when the secondary popup closes. While it is true, results on permissionLauncher or
     * previewLauncher rerun checkFaceImagePermission. It is cleared when the picker is launched or
     * the pick is cancelled.
     */
    var isPendingResult = false
    var featureRouteParam: FeatureRouteParam? = null

    var templateAdapter : ActionTemplateListAdapter? = null
    var emptyView : CommonEmptyView? = null
    var loadingView : CommonLoadingView? = null
    var isTemplateLoading = false // 是否正在加载模板列表数据
    /**
     * Zero means no template is chosen. updateGenerateButton and handleGenerateClick both treat 0
     * as missing. Template ids that are null are stored as 0.
     */
    var materialVideoId = 0
    var materialImageId = 0
    /**
     * An empty string means no photo. Otherwise this holds the picked content URI string or the
     * route param's imagePath.
     */
    var imagePath = ""
    /**
     * The selected category in this adapter decides which templates requestCategoryTemplates loads
     * and what isCurrentCategory accepts.
     */
    val categoryAdapter = TemplateCategoryTabAdapter()
    /**
     * Maps a category id to its already resolved list, including any inserted preview template.
     * handleIntent clears it, so new route params always trigger a reload.
     */
    val templateCache = linkedMapOf<Int, List<ActionVideoTemplate>>()

    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // Both a success code and a data URI are needed. A success result without a URI changes
        // nothing and leaves isPendingResult as it was.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            imagePath = uri.toString()
            SingletonImageLoader.get(this)
                .enqueue(ImageRequest.Builder(this).data(imagePath).target(mBinding.ivAddImg).build())
            mBinding.rllSelectImgs.hide()
            mBinding.rllImgLayout.show()
            updateGenerateButton()
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // After a cancel the pending flag is cleared, so later permission or preview results
            // do not reopen the picker.
            isPendingResult = false
        }
    }

    /**
     * This launcher and previewLauncher behave the same. Any result code reruns the face-image
     * check, but only while a pending request is flagged.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isPendingResult) checkFaceImagePermission()
    }

    val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isPendingResult) checkFaceImagePermission()
    }

    /**
     * Loading is reset on every return. Only a success result clears the photo and reselects the
     * first template, so the screen is ready for the next run.
     */
    val trialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setGenerateLoading(false)
        if (result.resultCode == Activity.RESULT_OK) {
            resetTemplateSelection()
        }
    }
    /**
     * One fixed PHOTO_DANCE source is shared by both VIP popups, so their analytics carry the same
     * origin.
     */
    val analyticsSource = FeatureAnalyticsContext.fromFeatureType(
        FeatureType.PHOTO_DANCE,
    ).toFixedSource()

    val vipProductPopup by lazy { PhotoDancePopupFactory(this, 6)() as VipProductPopup }

    /** Shown to a VIP whose coins do not cover the chosen template; its confirm opens recharge. */
    val coinNotEnoughPopup by lazy { PhotoDancePopupFactory(this, 5)() as CoinNotEnoughPopup }

    /** The template preview (TemplateItemClickListener), built on the first preview and reused. */
    var previewPopup: VideoExamplePreviewDialog? = null

    /** 0 while no photo is chosen; the delete-photo callback resets it. */
    var imageState = 0

    /** The trimmed own action video (PhotoDanceMediaResultListener) is uploaded and added as a template. */
    val trimLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("path")
        if (result.resultCode == Activity.RESULT_OK && path != null) {
            lifecycleScope.launch { handleCroppedImage(path, result.data!!.getDoubleExtra("duration", 0.0)) }
        }
    }

    /**
     * The template page (ModelDataActivity): the template picked there becomes materialVideoId, its
     * category is selected and the list is drawn again with it selected.
     */
    val modelDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val template = ModelDataActivity.parseResultTemplate(result.data) ?: return@registerForActivityResult
        val categoryId = ModelDataActivity.parseResultCategory(result.data)?.id ?: categoryAdapter.getSelectedCategory()?.id
        materialVideoId = template.id ?: 0
        if (categoryId != null && categoryAdapter.selectCategoryById(categoryId) != null) {
            requestCategoryTemplates(this, materialVideoId, template, forceRefresh = true)
        } else {
            val templateId = materialVideoId
            lifecycleScope.launch { VideoTemplateCategoryLoader(this@PhotoDanceActivity, categoryId, templateId, template).load() }
        }
    }

    /**
     * Asks where the photo comes from: the left button takes one with the camera
     * (PhotoDancePopupFactory case 3), the right one picks it from the album after the image
     * permission (PhotoDanceTask 1).
     */
    fun showImageSourceDialog() {
        val dialog = ConfirmCenterDialog(
            this,
            titleText = "上传人物图片",
            messageText = "请选择图片来源",
            confirmText = "拍照",
            cancelText = "相册",
        )
        dialog.popupInfo = PopupInfo().apply {
            isDestroyOnDismiss = true
            shadowBgColor = dialog.context.getColor(R.color.common_black50)
            navigationBarColor = dialog.context.getColor(R.color.common_black50)
        }
        dialog.cancelListener = listener.OnDialogClickListener { PhotoDancePopupFactory(this, 3)() }
        dialog.confirmListener = listener.OnDialogClickListener { PhotoDanceTask(this, 1).run() }
        dialog.show()
    }

    /**
     * On dismiss, refreshLoadingItem clears isTemplateLoading and redraws any loading placeholder.
     */
    val vipTemplateDialog by lazy { PelraVikSaleAnchorTemplateVipDialog(this, null, showTemplateList = false, onDismissCallback = ::refreshLoadingItem) }

    @SuppressLint("SetTextI18n")
    override fun ActivityPhotoDanceBinding.initView() {
        // The coin balance is written only for VIP accounts. Other accounts keep the layout's own
        // text.
        if (AccountManager.isVip()) {
            mBinding.tvMineCoin.text = AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "0"
        }

        emptyView = CommonEmptyView(mBinding.rvActionTemplate.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无模板"
            binding.emptyBtnGotoWhere.visibility = View.GONE
        }

        loadingView = CommonLoadingView(mBinding.rvActionTemplate.context)
        templateAdapter = ActionTemplateListAdapter().apply {
            stateView = emptyView
            isStateViewEnable = false
            // The add-own-action entry (VIP dialog, or the permission and the own video's notice),
            // the selected template's preview and the selection (TemplateItemClickListener, photo dance).
            setOnItemClickListener(TemplateItemClickListener(this, this@PhotoDanceActivity, 4))
        }

        mBinding.rvActionTemplate.apply {
            // With no item animator, the full refreshes and refreshItem calls redraw rows without
            // change animations.
            itemAnimator = null
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(10f)))
            adapter = templateAdapter
        }
        mBinding.rvTemplateCategory.apply {
            itemAnimator = null
            addItemDecoration(LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(8f)))
            adapter = categoryAdapter
        }
        // Taps are dropped while a load is in progress. isTemplateLoading is set before the
        // request so that quick repeat taps are ignored too.
        categoryAdapter.onItemClickListener = { _, _, position ->
            if (!hasLoadingTemplate()) {
                // The tapped tab becomes the selected category before its templates are loaded.
                categoryAdapter.selectCategoryAt(position)
                isTemplateLoading = true
                requestCategoryTemplates(this@PhotoDanceActivity, showInlineLoading = true)
            }
        }

        // 解析 Intent 中的功能路由参数
        handleIntent(intent)
        // 设置标题栏
        mBinding.titleBar.binding.titleText.run {
            // Passing the current typeface keeps its family and only adds bold.
            this.setTypeface(this.typeface, Typeface.BOLD)
        }
        mBinding.titleBar.setRightTextViewText("生成记录")
        mBinding.titleBar.binding.rightText.setPadding(0, 0, CommonUtils.dpToPx(5f), 0)
        mBinding.titleBar.setLeftImageViewOnClickListener(FinishActivityClickListener(this@PhotoDanceActivity, 2))
        mBinding.titleBar.binding.rightText.setGuardedClickListener {
            // Opens the generation records filtered to PHOTO_DANCE.
            com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity.startGeneratedRecords(
                it.context,
                FeatureType.PHOTO_DANCE
            )
        }
        FeatureTitleBarBinder.bindTitleBar(
            mBinding.titleBar,
            FeatureType.PHOTO_DANCE,
            this@PhotoDanceActivity,
            "照片跳舞",
        )

        rllSelectImgs.setGuardedClickListener {
            checkFaceImagePermission()
        }

        delImage.setGuardedClickListener {
            // Clears the photo and materialImageId, and also reselects the first available
            // template.
            resetTemplateSelection()
        }

        // 生成
        llBottomCreate.setDebouncedClickListener {
            handleGenerateClick(this@PhotoDanceActivity)
        }

        exampleLayout.setDebouncedClickListener {
            val url = "https://cdn.example/ai_speed/example/PhotoDance.mp4"
            previewDialog = VideoExamplePreviewDialog(this@PhotoDanceActivity, ExampleItem(videoUrl = url), true, FeatureType.PHOTO_DANCE)
                .apply {
                    // View mode plus the dimmed shadow and navigation bar colours shape how the
                    // preview dialog overlays the screen.
                    popupInfo = PopupInfo().apply {
                        isViewMode = true
                        shadowBgColor = context.getColor(R.color.common_black50)
                        navigationBarColor = context.getColor(R.color.common_black50)
                    }
                }

            previewDialog?.show()
        }
    }

    /**
     * Works in two stages: a one-time consent dialog, then the media permission request. The
     * consent flag is stored in MMKV under "isFaceImage". Until the user confirms, every call
     * shows the dialog again and returns without asking for permission.
     */
    fun checkFaceImagePermission() {
        if (!MMKV.defaultMMKV().decodeBool("isFaceImage", false)) {
            val dialog = ConfirmCenterDialog(
                this,
                titleText = "个人信息授权提示",
                messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                cancelText = "拒绝",
                confirmText = "同意",
            )
            dialog.popupInfo = PopupInfo().apply {
                isDestroyOnDismiss = true
                // Touching outside or pressing back cannot close the dialog, so only the two
                // buttons end it. Refusing leaves the flag false.
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = false
                shadowBgColor = dialog.context.getColor(R.color.common_black50)
                navigationBarColor = dialog.context.getColor(R.color.common_black50)
            }
            // The flag is saved before the recursive call, so the second pass skips the dialog and
            // reaches the permission request.
            dialog.cancelListener = listener.OnDialogClickListener {
                MMKV.defaultMMKV().encode("isFaceImage", true)
                checkFaceImagePermission()
            }
            dialog.show()
            return
        }
        com.tencent.mm.opensdk.channel.a_2.c(
            XXPermissions.with(this@PhotoDanceActivity)
                .permission(listOf("android.permission.READ_MEDIA_IMAGES"))
        ).request { _, allGranted ->
            if (allGranted) {
                isPendingResult = false
                pickImageLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            }
        }
    }

    // 生成
    fun handleGenerateClick(activity: PhotoDanceActivity, prompt: String = "") {
        // Reported once per tap: a trial's second pass brings the uploaded photo's URL as prompt.
        if (prompt.isEmpty()) AnalyticsReporter.reportEvent("speed_dance_generate_click")
        if (!AccountManager.isVip()) {
            if (AccountManager.isTrialExhausted(FeatureType.PHOTO_DANCE)) {
                activity.vipProductPopup.show()
                return
            }
            val selectedTemplate = activity.templateAdapter?.items?.firstOrNull { it.isSelect }
            // Both checks must pass. For example, a selected row with id 15 and materialVideoId 15
            // continues, while a selected row whose id was null leaves materialVideoId at 0 and
            // shows the toast.
            if (selectedTemplate == null || activity.materialVideoId == 0) {
                CommonUtils.showToast("请选择您要使用的动作")
                return
            }
            // The trial is sent the photo's URL: the photo is uploaded first (ImageUploadLoader),
            // and onImageUploaded comes back here with its URL.
            if (prompt.isEmpty()) {
                activity.lifecycleScope.launch { ImageUploadLoader(activity).load() }
                return
            }
            val trialParam = FeatureRouteParam(
                featureTypeId = FeatureType.PHOTO_DANCE.typeId,
                videoPath = selectedTemplate.videoUrl.orEmpty(),
                imagePath = prompt,
                materialImageId = activity.materialImageId,
                materialVideoId = activity.materialVideoId,
            )
            // trialLauncher receives the result and resets the loading state and selection there.
            TrialDetailsActivity.startTrialDetails(activity, trialParam, activity.trialLauncher)
            activity.setGenerateLoading(false)
            return
        }
        // A network photo is sent as it is; a local one is uploaded first and its URL sent.
        activity.lifecycleScope.launch { ImageUploadLoader(activity).load() }
    }

    fun handleIntent(intent: Intent) {
        featureRouteParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.PHOTO_DANCE)
        // The cache is dropped on every new intent, so categories are fetched again against the
        // new route params.
        templateCache.clear()
        if (featureRouteParam?.hasExtra == true) {
            materialVideoId = featureRouteParam?.materialVideoId ?: 0
            imagePath = featureRouteParam?.imagePath ?: ""
            materialImageId = featureRouteParam?.materialImageId ?: 0
            if (imagePath.isNotEmpty()) {
                val imageView = mBinding.ivAddImg
                SingletonImageLoader.get(imageView.context)
                    .enqueue(ImageRequest.Builder(imageView.context).data(imagePath).target(imageView).build())
                mBinding.rllSelectImgs.hide()
                mBinding.rllImgLayout.show()
            }
            AnalyticsReporter.reportEvent("speed_dance_main_view", ExtraParams(entrySource = "示例"))
            updateGenerateButton()
            // The id is copied before the coroutine starts, so the load uses the routed id even if
            // materialVideoId changes before it runs.
            val previewTemplateId = materialVideoId
            lifecycleScope.launch { VideoTemplateCategoryLoader(this@PhotoDanceActivity, null, previewTemplateId, null).load() }
        } else {
            // Without route extras no template is preset, and the first real template will be
            // picked once the list renders.
            materialVideoId = 0
            AnalyticsReporter.reportEvent("speed_dance_main_view", ExtraParams(entrySource = "功能"))
            lifecycleScope.launch { VideoTemplateCategoryLoader(this@PhotoDanceActivity, null, 0, null).load() }
        }
    }

    /**
     * The list is resolved first and cached, even for a category that is no longer selected. Only
     * then is it drawn, and only if its category is still current, so a late response cannot
     * overwrite another category's view. Selection goes to the preview id if present, otherwise to
     * the first real entry.
     */
    fun renderTemplateList(categoryId: Int, templateList: List<ActionVideoTemplate>, previewTemplateId: Int, previewTemplateToInsert: ActionVideoTemplate?) {
        // A preview template missing from the response is put at the front with its flags cleared.
        // Because the cached list keeps it, later cache hits show it too.
        val resolvedTemplateList = if (previewTemplateToInsert?.id != null && templateList.none { it.id == previewTemplateToInsert.id }) {
            templateList.toMutableList().apply {
                add(0, previewTemplateToInsert.copy(isSelect = false, showLoading = false, isAddTemplateEntry = false))
            }
        } else {
            templateList
        }
        templateCache[categoryId] = resolvedTemplateList
        if (!isCurrentCategory(categoryId)) return
        // Any id that is not positive becomes 0. This replaces the current materialVideoId with
        // the requested preview.
        materialVideoId = previewTemplateId.takeIf { it > 0 } ?: 0
        val finalList = resolvedTemplateList.toMutableList()
        if (categoryAdapter.getSelectedCategory()?.isMyTemplate() == true) {
            // The "my template" category gets an add entry at the front. It is skipped by every
            // selection step below.
            finalList.add(0, ActionVideoTemplate(isAddTemplateEntry = true))
        }
        finalList.forEach { if (!it.showLoading && !it.isAddTemplateEntry) it.isSelect = false }
        var selectedIndex = -1
        if (materialVideoId != 0) {
            finalList.forEachIndexed { index, template ->
                val selected = template.id == materialVideoId && !template.showLoading && !template.isAddTemplateEntry
                template.isSelect = selected
                if (selected) {
                    selectedIndex = index
                }
            }
        }
        // Fallback example: [add entry, A id 7, B id 9] with no match gives selectedIndex 1 and
        // materialVideoId 7. A list holding only placeholders gives -1 and materialVideoId 0.
        if (selectedIndex == -1) {
            selectedIndex = finalList.indexOfFirst { !it.showLoading && !it.isAddTemplateEntry }
            if (selectedIndex != -1) {
                finalList[selectedIndex].isSelect = true
                materialVideoId = finalList[selectedIndex].id ?: 0
            } else {
                materialVideoId = 0
            }
        }
        templateAdapter?.submitList(finalList, null)
        refreshTemplateAdapter(true)
        // The index is checked against the adapter's count before scrolling, so an index beyond
        // the rendered rows is never scrolled to.
        if (selectedIndex != -1 && selectedIndex < (templateAdapter?.itemCount ?: 0)) {
            ViewUtils.scrollToPosition(selectedIndex, mBinding.rvActionTemplate, false)
        }
        updateGenerateButton()
    }

    fun requestCategoryTemplates(activity: PhotoDanceActivity, previewTemplateId: Int = 0, previewTemplateToInsert: ActionVideoTemplate? = null, forceRefresh: Boolean = false, showInlineLoading: Boolean = false) {
        // With no selected category the call stops with a toast. It clears isTemplateLoading only
        // when this call was an inline load, because that is the case where the category click set
        // it.
        val categoryId = activity.categoryAdapter.getSelectedCategory()?.id ?: run {
            if (showInlineLoading) isTemplateLoading = false
            CommonUtils.showToast("获取模板分类失败,请稍后重试")
            return
        }
        val cached = activity.templateCache[categoryId]
        // A cached list is used unless forceRefresh is set. The cached path clears the inline
        // loading flag itself, since no request follows.
        if (!forceRefresh && cached != null) {
            applyTemplateSelection(categoryId, cached, previewTemplateId, previewTemplateToInsert)
            if (showInlineLoading) isTemplateLoading = false
            return
        }
        activity.lifecycleScope.launch {
            activity.requestTemplateListForCurrentCategory(forceRefresh, categoryId, previewTemplateId, previewTemplateToInsert, showInlineLoading)
        }
    }

    fun applyTemplateSelection(categoryId: Int, templateList: List<ActionVideoTemplate>, previewTemplateId: Int, previewTemplateToInsert: ActionVideoTemplate?) {
        // A fetch by id is needed only when a positive preview id is requested, no template object
        // is supplied, and the list does not contain that id. Every other case renders directly.
        if (previewTemplateToInsert == null && previewTemplateId > 0 && templateList.none { it.id == previewTemplateId }) {
            lifecycleScope.launch { requestTemplateByIdAndRenderCurrentCategory(previewTemplateId, categoryId, templateList) }
        } else {
            renderTemplateList(categoryId, templateList, previewTemplateId, previewTemplateToInsert)
        }
    }

    /**
     * A missing or rejected file fails at once without any network call. Otherwise STS credentials
     * of type 1 are fetched on the IO dispatcher and passed to OssUploader. A failed STS call is
     * logged and returned as an IOException result.
     */
    suspend fun uploadSingleImageByAliOss(activity: PhotoDanceActivity, imageFile: File?): Result<String> {
        if (imageFile == null || !com.blankj.utilcode.util.FileUtils.isFileExists(imageFile) || !com.blankj.utilcode.util.FileUtils.isFile(imageFile)) {
            return Result.failure(IOException("文件不存在!!!"))
        }

        val querySts = RxHttp.get("/api/v1/aispeed/sts")
            .addQuery("type", "1")
            .toAwait<AliOssEntity>(BaseRxHttp.wrapResponseParser<AliOssEntity>(AliOssEntity::class.java))
            .flowOn(Dispatchers.IO)
            .awaitResult()
        querySts.exceptionOrNull()?.let { e ->
            XLog.e("func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${ErrorMessageUtils.getErrorMsg(e)} ,errCode = ${ErrorMessageUtils.getErrorCode(e)}")
        }

        val aliOssEntity = querySts.getOrNull() ?: return Result.failure(IOException("获取 sts 失败"))

        // The progress callback is empty, so only the final Result reaches the caller.
        return OssUploader.uploadFile(activity, com.blankj.utilcode.util.FileUtils.getFileExtension(imageFile) ?: "", imageFile.path, aliOssEntity) { _, _ -> }
    }

    fun refreshLoadingItem() {
        isTemplateLoading = false
        // The flag is cleared even when the adapter is not set up yet.
        val items = templateAdapter?.items ?: return
        val index = items.indexOfFirst { it.showLoading }
        if (index != -1) {
            templateAdapter?.notifyItemChanged(index)
            // Item decorations are invalidated so the spacing of the refreshed row is recomputed.
            mBinding.rvActionTemplate.invalidateItemDecorations()
        }
    }

    override fun initObserve() {
        // Changes to the account state can switch VIP status, which changes both the cost line and
        // the VIP row.
        AccountManager.accountState.observe(this) {
            updateGenerateButton()
        }
    }

    /**
     * 更新生成按钮状态、文案和金币消耗展示。
     *
     * @return `1` 表示已选择图片和动作，`-1` 表示未满足生成条件。
     */
    fun updateGenerateButton(): Int {
        // Opacity depends only on the photo, so the button looks active before a template is
        // chosen.
        mBinding.llBottomCreate.alpha = if (imagePath.isNotEmpty()) 1f else 0.3f

        if (imagePath.isNotEmpty() && materialVideoId != 0) {
            mBinding.llMineVip.visibility = if (AccountManager.isVip()) View.VISIBLE else View.GONE
            val selectedTemplate = templateAdapter?.items?.firstOrNull { it.isSelect }
            // A template's own consumeGoldNum comes first. Otherwise the cost is computed from its
            // duration, and a null or empty duration becomes "0".
            val goldCoin = selectedTemplate?.consumeGoldNum ?: AccountManager.getGoldCost(
                FeatureType.PHOTO_DANCE,
                resolution = selectedTemplate?.duration.takeUnless { it.isNullOrEmpty() } ?: "0"
            )
            mBinding.tvRecommendCoin.text = "${goldCoin}金币"
            return 1
        }

        mBinding.llMineVip.visibility = View.GONE
        return -1
    }

    fun resetTemplateSelection() {
        imagePath = ""
        materialImageId = 0
        mBinding.rllImgLayout.hide()
        mBinding.rllSelectImgs.show()
        setGenerateLoading(false)
        // Template selection is kept only when the adapter reports it found an available one.
        // Otherwise materialVideoId drops to 0.
        materialVideoId = if (templateAdapter?.selectFirstAvailableTemplate() != null) {
            templateAdapter?.getSelectedTemplateId() ?: 0
        } else {
            0
        }
        updateGenerateButton()
    }

    fun isCurrentCategory(categoryId: Int): Boolean = categoryAdapter.getSelectedCategory()?.id == categoryId

    /**
     * Counts as loading while a request is marked in progress or any row is still a loading
     * placeholder.
     */
    fun hasLoadingTemplate(): Boolean = isTemplateLoading || templateAdapter?.items?.any { it.showLoading } == true

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Rerunning handleIntent clears the cache and reloads categories for the new params.
        handleIntent(intent)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }

    fun refreshTemplateAdapter(body: Boolean) {
        loadingView?.hide()
        templateAdapter?.run {
            stateView = emptyView
            // The loading view is always hidden, and the parameter decides whether the adapter's
            // empty view may show.
            isStateViewEnable = body
        }
    }

    override fun initRequestData() {
        lifecycleScope.launch { getImageExample() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the flag rather than vipTemplateDialog directly, so the lazy dialog is not created
        // during teardown.
        if (isVipDialogShowing) vipTemplateDialog.dismiss()
        previewDialog?.dismiss()
        previewDialog?.destroy()
    }

    /**
     * 设置生成按钮的加载状态。
     *
     * @param loading 是否显示加载中的 UI。
     */
    /** True while ImageUploadLoader uploads the photo; clearing it (done or failed) ends the loading state. */
    var isUploading = false
        set(value) {
            field = value
            updateUploadState(value)
        }

    fun updateUploadState(uploading: Boolean) = setGenerateLoading(uploading)

    /** The photo's URL is ready (uploaded, or a network photo as it is): the trial or the video is requested with it. */
    suspend fun onImageUploaded(url: String) {
        if (!AccountManager.isVip()) return handleGenerateClick(this, url)
        updateUploadState(true)
        createVideo(url)
    }

    fun setGenerateLoading(loading: Boolean) {
        if (loading) {
            mBinding.btnCreate.hide()
            mBinding.loading.show()
            // While loading, the bottom area ignores taps, which blocks repeat generate requests.
            mBinding.llBottomCreate.isClickable = false
        } else {
            mBinding.btnCreate.show()
            mBinding.loading.hide()
            mBinding.llBottomCreate.isClickable = true
        }
    }
}
