/*
 * Runs the article-generation screen. On start it reads the route parameter from the intent, posts
 * a form request for the template details and fills the title, description, input hint and a
 * two-column recommendation grid. generateNovelContent streams generated text from
 * streamApiService on an IO coroutine and passes each chunk to a caller-supplied callback;
 * resetGenerateUi then restores the create button. initView must run before initRequestData,
 * because the request reads routeParam and acsId set there. The streaming job is kept in
 * generateJob so onDestroy can cancel it.
 */
package com.yt.aispeed.feature.create.article

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import io.noties.markwon.Markwon
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.drasalio.android.common.ui.BaseActivity
import androidx.core.widget.doAfterTextChanged
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ErrorBeans
import com.yt.aispeed.data.entity.FunctionalTemplateDetails
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.CreateArticleBinding
import app.db.lazy.NetworkModule
import app.session.AccountManager
import app.discovery.DiscoveryAdapter
import app.ui2.hide
import app.ui2.show
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils.showToast
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlin.collections.joinToString
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * Besides the base class's view-model type parameter, the view model used for refreshUser is
 * obtained separately through viewModels().
 */
class CreateArticleActivity : BaseActivity<CreateArticleBinding, CreateArticleViewModel>() {

    companion object {
        @JvmStatic
        fun startCreateArticle(
            context: Context,
            routeParam: FeatureRouteParam? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            // routeParam may be null, in which case the extra is stored as null.
            val intent = Intent(context, CreateArticleActivity::class.java)
            intent.putExtra("key_feature_route_param", routeParam)
            // With a launcher the screen is started for a result; without one the intent is passed
            // to ActivityUtils.startActivity instead.
            launcher?.launch(intent) ?: ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Set in initView from the intent, with a CREATE_ARTICLE default. Read later for acsId and
     * featureTypeId in both network calls.
     */
    private var routeParam: FeatureRouteParam? = null

    /**
     * Replaced on every successful getDefaultContent load, including reloads with isSetText set to
     * true.
     */
    var templateDetails: FunctionalTemplateDetails? = null
    private lateinit var findSmallImgAdapter: DiscoveryAdapter
    /**
     * Becomes an empty string in initRequestData when routeParam or its acsId is null, so later
     * calls never send a null id.
     */
    @JvmField
    var acsId: String? = null
    /**
     * Holds the most recent streaming coroutine so onDestroy can cancel it.
     */
    var generateJob: Job? = null

    val markWon by lazy { Markwon.create(this) }

    /**
     * Fixed to CREATE_ARTICLE and passed to VipProductPopup when the stream reports the membership
     * error code.
     */
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.CREATE_ARTICLE).toFixedSource()

    private val viewModel: CreateArticleViewModel by viewModels()

    /**
     * routeParam is assigned here before initRequestData uses it. The loading shown here is
     * dismissed by getDefaultContent on success and on failure.
     */
    override fun CreateArticleBinding.initView() {
        AnalyticsReporter.reportEvent("speed_copywriting_view")
        routeParam =
            RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.CREATE_ARTICLE)
        val titleBar = this.titleBar
        titleBar.setLeftImageViewOnClickListener(CloseClickListener(this, this@CreateArticleActivity))
        FeatureTitleBarBinder.bindTitleBar(titleBar, FeatureType.CREATE_ARTICLE, this@CreateArticleActivity)
        showLoading("")
        root.setDebouncedClickListener(CopyClickListener(this@CreateArticleActivity, 0))
        llBtnCreate.setDebouncedClickListener(GenerateClickListener(this, this@CreateArticleActivity))

        // 推荐列表
        findSmallImgAdapter =
            DiscoveryAdapter(0)
        findSmallImgAdapter.setOnItemClickListener(ArticleItemClickListener(this@CreateArticleActivity, findSmallImgAdapter))
        mBinding.rvRecommend.adapter = findSmallImgAdapter
        // The span count of 2 matches the first argument of GridSpacingItemDecoration, so the
        // spacing lines up with the columns.
        mBinding.rvRecommend.layoutManager = GridLayoutManager(this@CreateArticleActivity, 2)
        mBinding.rvRecommend.addItemDecoration(GridSpacingItemDecoration(2, SizeUtils.dp2px(15f), false))

        tvCopy.setDebouncedClickListener(CopyClickListener(this@CreateArticleActivity, 1))
        etContentEt.doAfterTextChanged { tvCount.text = "${it?.length}/500" }
    }

    override fun initRequestData() {
        // For example, an acsId of 42 becomes "42", and a missing route parameter gives "".
        acsId = routeParam?.acsId?.toString().orEmpty()
        // isSetText false makes the loaded title, description and hint overwrite the views and
        // clears the input.
        getDefaultContent(isSetText = false)
    }

    override fun initObserve() {
    }

    override fun onDestroy() {
        super.onDestroy()
        generateJob?.cancel()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }

    /**
     * Callback contract: (chunk, chunk length, 0) for each text chunk, ("", -1, -1) when the
     * stream ends, and (failure message, -2, -2) on an exception. An error chunk does not reach
     * the callback.
     */
    fun generateNovelContent(
        text: String,
        onSuccess: (text: String, len: Int, type: Int) -> Unit
    ) {
        // Runs on Dispatchers.IO so the blocking reader.read calls stay off the main thread.
        generateJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                val featureTypeId =
                    routeParam?.featureTypeId?.toString() ?: FeatureType.CREATE_ARTICLE.typeId.toString()
                val response = NetworkModule.streamApiService.createArticle(
                    text,
                    acsId.toString(),
                    featureTypeId,
                    AccountManager.token ?: ""
                )
                if (response.isSuccessful) {
                    val r = response.body()
                    if (r != null) {
                        // Each read fills at most 666 chars of this reused buffer.
                        val charArray = CharArray(666)
                        val reader = r.charStream()
                        var end = false
                        // Starting at 0 makes the first check pass at once, since the current time
                        // minus 0 is far above 80.
                        var time = 0L
                        do {
                            // 每 80ms 读取一次流
                            if (System.currentTimeMillis() - time >= 80) {
                                time = System.currentTimeMillis()
                                val length = reader.read(charArray)
                                if (length == -1) {
                                    // Called directly on the IO coroutine rather than through
                                    // MainScope, unlike the chunk callbacks.
                                    onSuccess("", -1, -1)
                                    end = true
                                    break
                                }
                                // Only the first length chars are used. With length 12, the string
                                // has 12 chars and any older data later in the buffer is ignored.
                                val chatItem = charArray.asList()
                                    .subList(0, length).joinToString("")
                                // The chunk that carries the end marker is still delivered, marker
                                // text included, and then the loop stops.
                                end = chatItem.contains("##outend##")
                                if (end) {
                                    MainScope().launch {
                                        onSuccess(chatItem, length, 0)
                                    }
                                } else {
                                    // Any chunk containing "code" is parsed through GsonUtils as
                                    // ErrorBeans and is not passed to onSuccess.
                                    if (chatItem.contains("code")) {
                                        val error = GsonUtils.fromJson(chatItem, ErrorBeans::class.java)
                                        // Only this exact code opens the VIP popup. Any other code
                                        // shows its msg when that is non-null.
                                        if (error.code == "400002") {
                                            // 会员弹窗
                                            XPopup.Builder(this@CreateArticleActivity)
                                                .dismissOnBackPressed(true)
                                                .dismissOnTouchOutside(false)
                                                .navigationBarColor(Color.parseColor("#121315"))
                                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                                .asCustom(
                                                    VipProductPopup(
                                                        this@CreateArticleActivity,
                                                        true,
                                                        supportFragmentManager,
                                                        analyticsSource,
                                                        false
                                                    )
                                                )
                                                .show()
                                        } else {
                                            error.msg?.let { msg ->
                                                showToast(msg)
                                            }
                                        }
                                    } else {
                                        MainScope().launch {
                                            onSuccess(chatItem, length, 0)
                                        }
                                    }
                                }
                            }
                        } while (!end)
                    }
                } else {
                    // On a non-successful HTTP response the callback is never invoked. The finally
                    // block still resets the UI.
                    LogUtils.e("")
                }
            } catch (e: CancellationException) {
                // 任务取消时不做处理
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure text goes to the callback with -2 markers. resetGenerateUi is queued
                // here and again by finally, so it runs twice on this path.
                MainScope().launch {
                    onSuccess("回答失败,请重试", -2, -2)
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    resetGenerateUi()
                }
            } finally {
                lifecycleScope.launch(Dispatchers.Main) {
                    resetGenerateUi()
                }
            }
        }

    }

    /**
     * Shows and re-enables the create button, hides the progress view, then asks the view model to
     * refresh the user.
     */
    private fun resetGenerateUi() {
        mBinding.btnCreate.show()
        mBinding.loading.hide()
        mBinding.llBtnCreate.isClickable = true
        viewModel.refreshUser()
    }

    /**
     * isSetText true keeps the current title, description, hint and input text, but still updates
     * templateDetails and the recommendations.
     */
    fun getDefaultContent(isSetText: Boolean = false) {
        lifecycleScope.launch {
            val featureTypeId = routeParam?.featureTypeId?.toString()
                ?: FeatureType.CREATE_ARTICLE.typeId.toString()
            val param = CreateCommonParam(acsId = acsId, featureTypeId = featureTypeId)
            // The form fields come from CreateCommonParam through toParamMap, carrying acsId and
            // featureTypeId.
            val formParam = RxHttp.postForm("/api/v1/create-story-video-group/get-functional-content")
                .addAll(param.toParamMap())
            // The awaited call is wrapped in a Result. A throwable is first passed to rxhttp.a_2.d
            // with the coroutine context and then becomes a failure.
            val request = try {
                Result.success(
                    formParam.toAwaitResponse<FunctionalTemplateDetails>().flowOn(Dispatchers.IO).await()
                )
            } catch (e: Throwable) {
                coroutineContext.ensureActive()
                Result.failure(e)
            }
            // Both branches hide clBottom and dismiss the loading started in initView.
            request.fold(
                onSuccess = { templateDetails ->
                    mBinding.clBottom.hide()
                    dismissLoading()
                    this@CreateArticleActivity.templateDetails = templateDetails
                    if (!isSetText) {
                        mBinding.titleBar.setTitleText(templateDetails?.contentArr?.title)
                        mBinding.tvDescription.text = templateDetails?.contentArr?.description
                        mBinding.etContentEt.hint = templateDetails?.contentArr?.defaultPromptWord
                        mBinding.etContentEt.setText("")
                    }

                    if (templateDetails?.recommendForYouArr != null && (templateDetails.recommendForYouArr?.size ?: 0) > 0) {
                        mBinding.llRecommend.visibility = View.VISIBLE
                        findSmallImgAdapter.submitList(templateDetails.recommendForYouArr)
                    } else {
                        mBinding.llRecommend.visibility = View.GONE
                    }
                },
                onFailure = { error ->
                    mBinding.clBottom.hide()
                    dismissLoading()
                    val errorMsg = ErrorMessageUtils.getMessage(error)
                    showToast(errorMsg)
                })
        }
    }

}
