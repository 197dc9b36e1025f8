/*
 * Runs the final guide screen. It plays an animated loading image with Coil, starts a progress
 * animation after half a second, fetches an example item at 66% and opens MainActivity with
 * showGuidePop at 100%. When a non-null item arrives first, it shows 100%, sets a success line and
 * opens MainActivity at once. Separately,
 * initRequestData posts the answers from the "map" extra to the guide-storage endpoint and ignores
 * the reply. Both requests go through rxhttp.a_2.a on Dispatchers.IO and pass caught errors to
 * rxhttp.a_2.d. The progressAnimator field links the delayed start with the fetch callback that
 * cancels it.
 */
package com.yt.aispeed.feature.guide

import android.animation.ValueAnimator
import android.content.Intent
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import coil3.request.target
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.GuideStep3Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import rxhttp.flowOn

class GuideStepThreeActivity : BaseActivity<GuideStep3Binding, HiltEntryViewModel>() {
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.textColorPrimary)
            .init()
    }

    companion object {
        private const val INITIAL_PROGRESS = 0
    }

    private var progressAnimator: ValueAnimator? = null

    override fun GuideStep3Binding.initView() {
        // 初始化加载动画
        val imageLoader = SingletonImageLoader.get(imgLoading.context)
        // GifDecoder.Factory makes Coil decode the drawable with its GIF decoder.
        val imageRequest = ImageRequest.Builder(imgLoading.context)
            .data(R.drawable.loding)
            .target(imgLoading)
            .decoderFactory(GifDecoder.Factory())
            .build()
        imageLoader.enqueue(imageRequest)


        // 初始化进度条动画
        progressAnimator = ValueAnimator.ofInt(INITIAL_PROGRESS, 100).apply {
            duration = 1500L
            // Shows the value as text, fetches the example at 66% and opens the main page at 100%.
            addUpdateListener(GuideProgressListener(this@initView, this@GuideStepThreeActivity))
        }


        // lifecycleScope is cancelled when the activity is destroyed, so the delayed start is
        // dropped if that happens within 500 ms.
        lifecycleScope.launch {
            delay(500L)
            progressAnimator?.start()
        }

        // Logged as soon as the animation start is scheduled, before the request starts at 66%.
        AnalyticsReporter.reportEvent("speed_newUserGuide_Animate_view")
    }

    /**
     * Fetches the guide example (GuideProgressListener calls it at 66%); a non-null item stops the
     * progress at 100% and opens the main page.
     */
    suspend fun getGuideMole() {
        val request = AiServiceApi.getUserGuideExampleDetails().flowOn(Dispatchers.IO)
        // Every Throwable from await, including cancellation, is caught, handed to
        // rxhttp.a_2.d with the coroutine context and turned into a failed Result, so the
        // call itself does not throw.
        val result: Result<ExampleItem?> = try {
            Result.success(request.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        result.onSuccess { response: ExampleItem? ->
            if (response != null) {
                // Cancelling stops the animator at its current value, so the 100% label is set
                // directly.
                progressAnimator?.cancel()
                mBinding.tvPb.text = "100%"
                lifecycleScope.launch {
                    mBinding.text.text = "已成功生成您的偏好内容"
                    goMain()
                }
            }
        }
    }

    /** Opens MainActivity with showGuidePop; this activity is not finished, so it stays behind. */
    fun goMain() {
        startActivity(
            Intent(this, MainActivity::class.java).putExtra("showGuidePop", true)
        )
    }

    override fun initObserve() {
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initRequestData() {
        // The cast target is not nullable, so a missing extra makes this line throw.
        val map = intent.getSerializableExtra("map") as HashMap<String, Any>
        lifecycle.coroutineScope.launch {
            // toString turns a missing key into the text "null", so both form fields are always
            // sent.
            val oText = map["step_one"].toString()
            val towText = map["step_two"].toString()
            // Posts both answers as form fields and parses the reply as ApiResponse<Any> through
            // its reflected Java type.
            val request = RxHttp.postForm("/api/v1/user-guide/store-user-guide")
                        .add("step_one", oText)
                        .add("step_two", towText).toAwait(BaseRxHttp.wrapResponseParser<ApiResponse<Any>>(typeOf<ApiResponse<Any>>().javaType)).flowOn(Dispatchers.IO)
            val result: Result<ApiResponse<Any>> = try {
                Result.success(request.await())
            } catch (e: Throwable) {
                coroutineContext.ensureActive()
                Result.failure(e)
            }
            result.onSuccess { response: ApiResponse<Any> ->

            }
        }

    }
}
