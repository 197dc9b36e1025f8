/*
 * Runs a screen that builds a sale video generation request from a goods reference image, a prompt
 * and model, duration and size settings, and leaves data loading and task creation to
 * SaleVideoViewModel. initView reads the route parameters, resolves the feature type and its
 * config, seeds the reference image and prompt, reports an open event, and wires the lists and
 * click handlers. initObserve then turns each ViewModel LiveData into a view refresh. Popups are
 * created lazily and tracked by flags so onDestroy only tears down those that exist. The companion
 * builds the launch intent.
 */
package com.yt.aispeed.feature.salevideo

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.setDebouncedClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonLoadingView
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.yt.aispeed.R
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiStateSnapshot
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoViewModel
import com.yt.aispeed.pop.PelraVikSaleVideoSettingDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.SaleVideoAiWriteDialog
import com.yt.aispeed.pop.SaleVideoExampleDetailDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.ViewHintUtils
import com.yt.aispeed.widget.CommonEmptyView
import app.sale.SaleVideoFeatureConfig
import app.databinding.ActivitySaleVideoBinding
import app.session.AccountManager
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.permission.withPermissionInterceptor
import app.util.CommonUtils.dpToPx
import app.util.CommonUtils.showToast
/**
 * 带货视频生成界面
 */
class SaleVideoActivity : BaseActivity<ActivitySaleVideoBinding, SaleVideoViewModel>() {

    /** Intent 传递的功能路由参数 */
    var featureRouteParam: FeatureRouteParam? = null

    // ========== 核心依赖 ==========

    /** ViewModel */
    override val mViewModel: SaleVideoViewModel by viewModels()
    /** The name the screen's listeners read the ViewModel under. */
    val viewModel: SaleVideoViewModel get() = mViewModel

    // ========== 文本提示词输入 ==========

    /** 输入框文本变化监听 */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs on every edit, including the setText calls in setDescriptionText and
        // applyExampleData, so the create button state and the ViewModel's copy of the prompt
        // follow programmatic changes too. A null Editable is posted as an empty string.
        override fun afterTextChanged(s: Editable?) {
            updateSubmitButtonState()
            scheduleScrollCheck()
            mViewModel.descriptionData.postValue(s?.toString() ?: "")
        }
    }

    /**
     * 确保 StatusBar 正确设置
     */
    override fun setStatusBar() {
        // Pads the title bar under the status bar and uses light icons on both system bars.
        ImmersionBar.with(this, false).apply {
            titleBar(mBinding.titleBar)
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.windowBackground)
            init()
        }
    }

    // ========== 示例列表相关 ==========

    /** 示例类别Adapter */
    lateinit var mExampleCategoryAdapter: SaleVideoCategoryAdapter

    /** 示例商品Adapter（顶部示例列表） */
    lateinit var mExampleGoodsAdapter: SaleVideoExampleAdapter

    /** 示例列表 Loading 视图 */
    var loadingView: CommonLoadingView? = null

    /** 示例列表 空数据视图 */
    var emptyView: CommonEmptyView? = null

    // ========== 弹窗懒加载 ==========

    /** The analytics source of this screen's feature type, for the popups opened from it. */
    val analyticsSourceLazy = lazy { SaleVideoPopupFactory2(this, 2)() as FeatureAnalyticsContextSource }

    /** 金币不足弹窗 */
    var coinPopupShown = false
    /**
     * The flag is set inside the lazy initializer (SaleVideoPopupFactory2), so it only becomes true
     * once the property is first read; onDestroy checks it so that tearing down never builds a
     * popup just to dismiss it. The other popups below follow the same pattern.
     */
    private val coinPopup by lazy { SaleVideoPopupFactory2(this, 4)() as CoinNotEnoughPopup }
    /** The name the submit listener shows the popup under. */
    val coinNotEnoughPopup: CoinNotEnoughPopup get() = coinPopup

    /** 会员购买弹窗 */
    var vipPopupShown = false
    private val vipPopup by lazy { SaleVideoPopupFactory2(this, 5)() as VipProductPopup }
    val vipProductPopup: VipProductPopup get() = vipPopup

    /** 视频参数设置对话框 */
    var videoSettingDialogShown = false
    /**
     * The settings dialog asks for models through onRequestModelList, which calls
     * requestModelList; the result comes back through the modelList observer. Its save goes to
     * SaleVideoStateHandler kind 9 (SaleVideoPopupFactory2 case 0).
     */
    private val mVideoSettingDialog by lazy { SaleVideoPopupFactory2(this, 0)() as PelraVikSaleVideoSettingDialog }

    /** 示例详情对话框 */
    var exampleDialogShown = false
    /**
     * Confirming in the example detail dialog routes the chosen item into applyExampleData
     * (SaleVideoPopupFactory2 case 1).
     */
    val mExampleDetailDialog by lazy { SaleVideoPopupFactory2(this, 1)() as SaleVideoExampleDetailDialog }

    /** AI 写文案对话框 */
    var aiWriteDialogShown = false
    /** Its confirmed prompt fills the description (SaleVideoPopupFactory2's last case). */
    val aiWriteDialog by lazy { SaleVideoPopupFactory2(this, 6)() as SaleVideoAiWriteDialog }

    // ========== ScrollView 滚动保护 ==========

    private val scrollCheckRunnable: Runnable = KeyboardLayoutRunnable(this)

    // ========== 防抖计时 ==========

    /** 上次点击编辑按钮的时间戳 */
    var lastEditTimestamp = 0L

    // ========== 生命周期 ==========

    override fun initObserve() {
        // The example list's loading and empty views (SaleVideoStateHandler kind 0).
        mViewModel.exampleLoading.observeWithAction(this, SaleVideoStateHandler(this, 0))
        mViewModel.toastMessage.observeWithAction(this) {
            it.showToast()
        }
        // A permission request from the ViewModel goes through the same flow as tapping the
        // add-goods area.
        mViewModel.requestPermissionEvent.observeWithAction(this) {
            requestImagePermission()
        }
        // Login or account changes can alter whether the cost line is shown, so the cost is
        // recomputed.
        AccountManager.accountLiveData.observe(this) {
            updateCoinCost()
        }
        // A new or cleared reference image is shown and changes whether generation is possible
        // (SaleVideoStateHandler kind 2); the category row shows when there are categories
        // (kind 10).
        mViewModel.goodsImage.observe(this, SaleVideoStateHandler(this, 2)::invoke)
        mViewModel.exampleCategories.observe(this, SaleVideoStateHandler(this, 10)::invoke)
        mViewModel.exampleList.observe(this) {
            mExampleGoodsAdapter.submitList(it)
        }
        mViewModel.coinCost.observe(this) {
            updateCoinCost()
        }
        mViewModel.modelList.observe(this) {
            refreshHeaderInfo()
        }
        // Generation state drives both the alpha indicator and whether the create button is
        // enabled.
        mViewModel.isGenerating.observe(this) {
            updateGenerateButtonAlpha()
            updateSubmitButtonState()
        }
        // Goes through setDescriptionText, which ignores text equal to the field's, so a value
        // matching what was just typed never resets the field or moves the cursor.
        mViewModel.description.observe(this) {
            setDescriptionText(it)
        }
        // A created work opens its details; a failed create shows the server's message.
        mViewModel.createWorkLiveData.observe(this, SaleVideoStateHandler(this, 8)::invoke)
        mViewModel.errorLiveData.observe(this) {
            it.showToast()
        }
    }

    override fun initRequestData() {
        mViewModel.initPageData(true)
    }

    override fun ActivitySaleVideoBinding.initView() {
        // 解析路由参数
        featureRouteParam = FeatureRouter.getFeatureRouteParam(intent)
        // Stored on the ViewModel before the code below reads it back through
        // mViewModel.featureRouteParam.
        mViewModel.featureRouteParam = featureRouteParam

        // 路由参数中的功能类型，默认 SALE_VIDEO
        val resolvedType = when (FeatureType.safeParse(featureRouteParam?.featureTypeId)) {
            // Only the two variants are kept; any other parsed type, including a null or unknown
            // id, falls back to SALE_VIDEO.
            FeatureType.SINGING_SALE_VIDEO -> FeatureType.SINGING_SALE_VIDEO
            FeatureType.STORY_SALE_VIDEO -> FeatureType.STORY_SALE_VIDEO
            else -> FeatureType.SALE_VIDEO
        }
        mViewModel.featureType = resolvedType
        // The config comes from the resolved type and supplies the prompt title and hint set
        // further down.
        mViewModel.featureConfig = SaleVideoFeatureConfig.fromFeatureType(resolvedType)

        // 参考图：示例展示图优先，其次为网络地址的图片路径
        val imageUrl = mViewModel.featureRouteParam?.exampleItem?.displayImageUrl.takeIf { !it.isNullOrBlank() }
            ?: mViewModel.featureRouteParam?.imagePath.takeIf {
                // Only http or https paths are accepted here; a local path such as a file path in
                // imagePath is ignored and no image is preset.
                !it.isNullOrBlank() && (it.startsWith("http://") || it.startsWith("https://"))
            }
        if (imageUrl != null) {
            // The selection is cleared before the new snapshot is assigned. The URL fills both of
            // the snapshot's first two arguments.
            mViewModel.clearGoodsSelection()
            // Only positive ids are kept; an id of 0 or a negative id becomes null.
            val goodsId = mViewModel.featureRouteParam?.exampleItem?.id.takeIf { it != null && it > 0 }
            val selectItem = GoodsImageUiStateSnapshot(imageUrl, imageUrl, goodsId, false, false)
            mViewModel.goodsImageData.value = selectItem
        }
        // 初始化提示词文本
        val presetText = mViewModel.featureRouteParam?.exampleItem?.presetWords?.description.takeIf { !it.isNullOrBlank() }
            ?: mViewModel.featureRouteParam?.description.takeIf { !it.isNullOrBlank() }
            ?: mViewModel.featureRouteParam?.requestParamContent.takeIf { !it.isNullOrBlank() }
            ?: mViewModel.featureRouteParam?.exampleItem?.description.takeIf { !it.isNullOrBlank() }
            ?: ""
        // Precedence: example preset words, then route description, then requestParamContent, then
        // example description, skipping blank values. posted rather than set, so it reaches
        // observers on a later main-thread pass.
        mViewModel.descriptionData.postValue(presetText)

        // 上报页面打开
        when (mViewModel.featureType) {
            // The label is "示例" when launched with an example item and "功能" otherwise.
            FeatureType.SALE_VIDEO -> {
                // 带货视频：区分示例 / 主功能类
                val viewEvent = PelraVikAnalyticsEvent.SaleVideoView(
                    if (featureRouteParam?.exampleItem != null) "示例" else "功能"
                )
                if (mViewModel.featureType == FeatureType.SALE_VIDEO) {
                    PelraVikAnalytics.report(viewEvent)
                }
            }

            // Story and rap variants report their own view events with no launch label.
            FeatureType.STORY_SALE_VIDEO -> {
                // 有声故事带货：上报专属页面打开事件（不携带 launch_way）
                SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.StorySaleView)
            }

            FeatureType.SINGING_SALE_VIDEO -> {
                // 方言说唱带货：上报专属页面打开事件（不携带 launch_way）
                SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.RapSaleView)
            }

            else -> Unit
        }

        val featureConfig = mViewModel.featureConfig
        mBinding.promptTitleTv.text = featureConfig.promptTitle
        mBinding.promptEt.hint = featureConfig.promptHint

        mBinding.exampleCategoryRv.isVisible = false
        mBinding.titleBar.setLeftImageViewOnClickListener {
            finish()
        }
        // Opens the task list only when nothing is generating; otherwise checkGenerating shows a
        // toast instead.
        mBinding.titleBar.setRightTextViewOnClickListener {
            if (!checkGenerating()) {
                FeatureRouter.openFeatureRequirement(this@SaleVideoActivity, mViewModel.featureType)
            }
        }

        FeatureTitleBarBinder.bindTitleBar(
            titleBar = mBinding.titleBar,
            featureType = mViewModel.featureType,
            activity = this@SaleVideoActivity
        )

        // 输入框初始化
        mBinding.promptEt.addTextChangedListener(textWatcher)
        // Computed before any preset text arrives, so the create button starts disabled while the
        // field is empty.
        updateSubmitButtonState()

        // A category tap (SaleVideoItemListener, action 0) selects it through the view model, which
        // loads its goods.
        mExampleCategoryAdapter = SaleVideoCategoryAdapter().apply {
            @Suppress("UNCHECKED_CAST")
            setOnItemClickListener(SaleVideoItemListener(this@SaleVideoActivity, 0) as BaseQuickAdapter.OnItemClickListener<TemplateCategory>)
        }
        mBinding.exampleCategoryRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = mExampleCategoryAdapter
        }

        // The empty view is attached to the goods adapter below but starts hidden, and isShowEmpty
        // is false.
        emptyView = CommonEmptyView(mBinding.exampleRv.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无案例"
            binding.emptyBtnGotoWhere.isVisible = false
            isVisible = false
        }
        loadingView = CommonLoadingView(mBinding.exampleRv.context).apply {
            isVisible = false
        }

        mExampleGoodsAdapter = SaleVideoExampleAdapter().apply {
            stateView = emptyView
            isStateViewEnable = false
            // An example tap (SaleVideoItemListener, action 1) opens its detail dialog, built on
            // the first tap.
            @Suppress("UNCHECKED_CAST")
            setOnItemClickListener(SaleVideoItemListener(this@SaleVideoActivity, 1) as BaseQuickAdapter.OnItemClickListener<ExampleItem>)
        }
        mBinding.exampleRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            isNestedScrollingEnabled = false
            // Adds 10 dp spacing between example cards.
            addItemDecoration(LinearItemDecoration.createSpacingOnly(dpToPx(10f)))
            adapter = mExampleGoodsAdapter
        }

        // ===== 参考图区域 =====
        mBinding.addGoodsContainer.setOnClickListener(SaleVideoClickListener3(mBinding.addGoodsContainer, emptyArray(), this@SaleVideoActivity, 0))
        mBinding.goodsSwitchImageBtn.setDebouncedClickListener {
            requestImagePermission()
        }
        // The submit checks (image, prompt, settings, paywall) and the create live in
        // SaleVideoClickListener; any action above 6 is the sale-video submit.
        mBinding.createBtnTv.setOnClickListener(SaleVideoClickListener(mBinding.createBtnTv, emptyArray(), this@SaleVideoActivity, 7))
        mBinding.aiWriteIv.setDebouncedClickListener {
            aiWriteDialog.show()
        }
        // A tap on an already focused field causes no focus change, so the click schedules the
        // visibility check directly.
        mBinding.promptEt.setOnClickListener { scheduleScrollCheck() }

        // ===== 参数选择 =====
        // All three parameter rows open the same settings dialog (SaleVideoClickListener3).
        mBinding.modelLayout.setOnClickListener(SaleVideoClickListener3(mBinding.modelLayout, emptyArray(), this@SaleVideoActivity, 1))
        mBinding.durationLayout.setOnClickListener(SaleVideoClickListener3(mBinding.durationLayout, emptyArray(), this@SaleVideoActivity, 2))
        mBinding.sizeLayout.setOnClickListener(SaleVideoClickListener3(mBinding.sizeLayout, emptyArray(), this@SaleVideoActivity, 3))
        mBinding.goodsUploadMask.setDebouncedClickListener {
            // This path calls selectGoods directly, without the permission request used by the add
            // and switch buttons.
            mViewModel.selectGoods()
        }

        // Scroll events only matter while the prompt has focus.
        mBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (mBinding.promptEt.hasFocus()) scheduleScrollCheck()
        }

        // 软键盘弹出时检查输入框是否被遮挡
        KeyboardUtils.registerSoftInputChangedListener(window, SaleVideoItemListener(this@SaleVideoActivity, 0))

        // 初始刷新
        refreshHeaderInfo()
        // Draws the state known at this point; the observers redraw it again as data arrives.
        updateGenerateButtonAlpha()
        setupViewStyles()
    }

    /**
     * 申请读取相册图片权限
     */
    fun requestImagePermission() {
        // selectGoods runs only when every requested permission is granted; a partial grant does
        // nothing here.
        XXPermissions.with(this)
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            .withPermissionInterceptor()
            .request(SaleVideoItemListener(this, 0))
    }

    // ========== 参数设置弹窗 ==========

    /**
     * 展示视频参数设置弹窗
     */
    fun showVideoSettingDialog() {
        // A null model list is shown as an empty one. AI_ADAPTIVE is the same mode
        // updateGenerateButtonAlpha checks duration and size against.
        val modelList = mViewModel.modelList.value ?: emptyList()
        mVideoSettingDialog.apply {
            setData(modelList, AIModelVideoOptionMode.AI_ADAPTIVE, mViewModel.featureType)
            show()
        }
    }

    /**
     * 设置输入框描述文本，内容相同时只刷新生成按钮状态
     */
    fun setDescriptionText(text: String?) {
        // 已有相同内容，跳过
        if (mBinding.promptEt.text?.toString() == text) {
            // Equal text only refreshes the alpha, so an echoed value does not reset the cursor or
            // fire the TextWatcher again.
            updateGenerateButtonAlpha()
            return
        }
        // setText fires the TextWatcher, which posts the text back to descriptionData; a null text
        // leaves an empty field and the cursor at 0.
        mBinding.promptEt.setText(text)
        mBinding.promptEt.setSelection(mBinding.promptEt.text?.length ?: 0)
    }

    // ========== 页面数据刷新 ==========

    /**
     * 刷新参数信息、底部金币与生成按钮
     */
    fun refreshHeaderInfo() {
        mBinding.run {
            // 更新参数信息
            sizeValueTv.text = mViewModel.getSelectedSizeName().takeIf { it.isNotBlank() } ?: "--"
            // Blank names from the ViewModel are shown as "--", as for size above.
            durationValueTv.text = mViewModel.getSelectedDurationName().takeIf { it.isNotBlank() } ?: "--"
            modelValueTv.text = mViewModel.getSelectedModelName().takeIf { it.isNotBlank() } ?: "--"
            // 更新金币显示 + 生成按钮
            updateCoinCost()
            updateGenerateButtonAlpha()
        }
    }

    /**
     * 更新本次消耗金币
     */
    fun updateCoinCost() {
        // cost may be null; it is treated as 0 for the visibility test.
        val cost = mViewModel.getTotalCost()
        // 仅在已登录、输入框有文字且消耗大于 0 时显示本次消耗
        val hasText = mViewModel.getDescriptionText()?.isNotBlank() == true
        // Example: logged in, prompt "abc", cost 5 shows "本次消耗5金币"; a blank prompt, a logged-out
        // user or a null or 0 cost hides the line.
        val needsCoin = AccountManager.isLogin() && hasText && (cost ?: 0) > 0
        mBinding.consumeCoinTv.isVisible = needsCoin
        // When hidden, the balance and cost texts keep their previous values.
        if (!needsCoin) return

        mBinding.mineCoinTv.text = AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "--"
        val mainTextColor = getColor(R.color.color_coin_prefix_text)
        val valueTextColor = getColor(R.color.color_coin_value_text)
        mBinding.consumeCoinTv.text = buildSpannedString {
            color(mainTextColor) { append("本次消耗") }
            color(valueTextColor) { append("${cost ?: "--"}金币") }
        }
    }

    /**
     * 调度滚动检查：软键盘弹出时，检查焦点输入框是否在可视区域内，如有遮挡则平滑滚动
     */
    fun scheduleScrollCheck() {
        if (mBinding.promptEt.isScrollSuppressed()) return
        // Removing the pending run before posting debounces it: a burst of keystrokes or scroll
        // events yields one check 120 ms after the last one.
        mBinding.scrollView.removeCallbacks(scrollCheckRunnable)
        mBinding.scrollView.postDelayed(scrollCheckRunnable, 120L)
    }

    /**
     * 将示例数据回填到页面（参考图 + 模型选择 + 提示词）
     * @param exampleItem 要回填的示例资源
     */
    fun applyExampleData(exampleItem: ExampleItem) {
        // While generating, a toast is shown and nothing is applied.
        if (checkGenerating()) return
        when (mViewModel.featureType) {
            FeatureType.STORY_SALE_VIDEO ->
                // 点击示例详情弹窗确认 → 上报事件
                SaleVideoAnalytics.report(
                    SaleVideoAnalyticsEvent.StorySaleExampleSureClick(
                        exampleItem.name,
                        getSelectedCategoryName()
                    )
                )

            FeatureType.SINGING_SALE_VIDEO ->
                // 点击示例详情弹窗确认 → 上报事件
                SaleVideoAnalytics.report(
                    SaleVideoAnalyticsEvent.RapSaleExampleSureClick(exampleItem.name)
                )

            else -> Unit // SALE_VIDEO 主功能类暂不增加新埋点
        }
        mViewModel.selectShowWinProgress(false)

        // 回填示例参考图
        val displayImageUrl = exampleItem.displayImageUrl.takeIf { it.isNotBlank() }
        // A blank display URL leaves the current reference image untouched.
        if (displayImageUrl != null) {
            val goodsId = exampleItem.id
            mViewModel.clearGoodsSelection()
            mViewModel.goodsImageData.value = GoodsImageUiStateSnapshot(
                displayImageUrl,
                displayImageUrl,
                goodsId.takeIf { it != null && it > 0 },
                false,
                false,
                null
            )
        }

        // 选中示例默认模型，其次为当前选中模型，最后为第一个模型
        val models = mViewModel.modelListData.value ?: emptyList()
        if (models.isNotEmpty()) {
            // Example: models [A selected, B] with default B selects B; if the default id is C and
            // matches nothing, A stays; with none selected, the first model wins.
            val selectedId = models.firstOrNull { it.id == exampleItem.defaultAiModelConfigId }?.id
                ?: models.firstOrNull { it.isSelected }?.id
                ?: models.firstOrNull()?.id
            if (selectedId != null) {
                val newList = models.map { bean ->
                    val selected = bean.id == selectedId
                    // Each bean is copied with its new flag, so the old list's objects are not
                    // changed; only the selected copy gets the example's settings.
                    val copy = bean.copy(isSelected = selected)
                    if (selected) SaleVideoViewModel.applyExampleSettings(copy, exampleItem) else copy
                }
                // The cache and the LiveData are set to the same list so later reads of either
                // agree.
                mViewModel.cachedModelList = newList
                mViewModel.modelListData.value = newList
            }
        }

        // Preset words win over the plain description, and null ends as an empty field; setText
        // also fires the TextWatcher, which posts the text to the ViewModel.
        mBinding.promptEt.setText(
            exampleItem.presetWords?.description?.takeIf { it.isNotBlank() } ?: exampleItem.description ?: ""
        )
        mBinding.promptEt.setSelection(mBinding.promptEt.text?.length ?: 0)
        refreshHeaderInfo()
    }

    /**
     * 获取当前选中的案例分类名称
     *
     * @return 分类名称字符串，未选中时返回 null
     */
    fun getSelectedCategoryName(): String? {
        // Returns the first selected category; a blank name is returned as null.
        val category = mExampleCategoryAdapter.items
            .firstOrNull { (it as TemplateCategory).isSelected } as TemplateCategory?
        return category?.name?.takeIf { it.isNotBlank() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered so the keyboard callback no longer fires into this destroyed screen.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // Each popup is touched only if its flag shows it was created.
        if (coinPopupShown) {
            coinPopup.dismiss()
            coinPopup.destroy()
        }
        if (vipPopupShown) {
            vipPopup.dismiss()
            vipPopup.destroy()
        }
        if (videoSettingDialogShown) {
            mVideoSettingDialog.dismiss()
        }
        if (exampleDialogShown) {
            mExampleDetailDialog.dismiss()
            mExampleDetailDialog.destroy()
        }
        if (aiWriteDialogShown) {
            aiWriteDialog.dismiss()
            aiWriteDialog.destroy()
        }
        // 取消 TextWatcher
        mBinding.promptEt.removeTextChangedListener(textWatcher)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the screen returns from the stopped state, so account data is reloaded on
        // return.
        mViewModel.refreshDataCenter()
    }

    override fun isHideKeyboardOnTouchOutside() = true

    /**
     * Tapping outside also clears focus, which stops the scroll listener from scheduling checks.
     */
    override fun isClearFocusWhenHideKeyboardOnTouchOutside() = true

    /**
     * 设置视图与样式
     */
    fun setupViewStyles() {
        ViewHintUtils.hideAiWriteHint(mBinding.aiWriteGuideBubbleIv, mBinding.aiWriteHighlightIv, mBinding.aiWriteIv)
    }

    // ========== 生成按钮 alpha 控制 ==========

    /**
     * 更新生成按钮的透明度
     * 参考图状态可用、提示词非空且已选视频时长与尺寸时为 1f，否则为 0.3f
     */
    fun updateGenerateButtonAlpha() {
        // All must hold: the image is not uploading and not missing, both the ViewModel text and
        // the trimmed field text are non-blank, and the selected model has a duration and a size
        // in AI_ADAPTIVE mode. No selected model gives false.
        val canGenerate = !mViewModel.isGoodsImageUploading() &&
            !mViewModel.isGoodsImageMissing() &&
            !mViewModel.getDescriptionText().isNullOrBlank() &&
            !mBinding.promptEt.text?.trim().isNullOrBlank() &&
            mViewModel.getSelectedModel()?.let {
                it.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE) != null &&
                    it.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE) != null
            } == true

        // The result is only shown as the create button's alpha; this method does not enable or
        // disable anything.
        mBinding.createBtnTv.alpha = if (canGenerate) {
            1f
        } else {
            0.3f
        }
    }

    fun updateSubmitButtonState() {
        // Whitespace-only text counts as empty, so "   " keeps the button disabled.
        val isEmptyText = mBinding.promptEt.text?.toString().orEmpty().isBlank()
        val isBusy = mViewModel.isGenerating.value == true
        mBinding.createBtnTv.isEnabled = !isEmptyText && !isBusy
    }

    fun checkGenerating(): Boolean {
        // Returns true after showing a toast so callers can return early in one line.
        if (mViewModel.isGenerating.value == true) {
            "AI合成中...".showToast()
            return true
        }
        return false
    }

    companion object {
        fun createIntent(context: Context, param: FeatureRouteParam? = null): Intent {
            return Intent(context, SaleVideoActivity::class.java).apply {
                // Stored under "key_feature_route_param"; a null param is allowed.
                putExtra("key_feature_route_param", param)
            }
        }

        @JvmStatic
        fun start(
            context: Context,
            param: FeatureRouteParam? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = createIntent(context, param)
            // With a launcher the caller can receive a result; otherwise the activity is started
            // plainly through ActivityUtils.
            if (launcher != null) {
                launcher.launch(intent)
                return
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
