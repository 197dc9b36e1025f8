/*
 * Step three of the voice-cloning popup (SoundReproductionNoticePopup): it shows a progress ring
 * and a GIF while the recorded voice becomes a cloned timbre. Each onResume resets the ring,
 * checks the cached output WAV and uploads it to Alibaba Cloud OSS with credentials fetched from
 * the server; the uploaded URL goes to AIBroadcastViewModel.broadcastTimbreGen. Results go
 * through resultCallback (SaveResultCallback, created in initView), which saves the timbre or
 * moves the popup back to page 1; without a callback a toast is shown. Running out of trials (400002) also
 * shows the VIP popup to a user without VIP. save names a timbre with a timestamp, shows the
 * success view for a second, then hands the timbre to the popup and moves to page 4. The GIF
 * pauses on pause and is stopped and cleared when the view is destroyed.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import coil3.gif.GifDecoder
import coil3.load
import com.blankj.utilcode.util.FileUtils
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.FragmentTimbreReproductionStepThreeBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.flowOn
import app.util.CommonUtils
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.utils.OssUploader
import app.ui2.ViewUtils
import errors.ErrorMessageUtils
import app.session.AccountManager
import cache.AppCacheDirs
import rxhttp.toAwait
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import com.yt.aispeed.data.entity.BroadcastTimbreGenBean
import com.yt.aispeed.data.request.CreateCommonParam

open class TimbreReproductionStepThreeFragment(
    val popup: SoundReproductionNoticePopup,
    val fm: FragmentManager
) : LoadingFragment<FragmentTimbreReproductionStepThreeBinding, HiltEntryViewModel>() {

    /**
     * Null until initView runs. Until then the safe calls skip it, and onResume falls back to a
     * toast plus page 1.
     */
    var resultCallback: SaveResultCallback? = null

    /**
     * A fixed file under the app cache dir, checked again on every resume.
     */
    val outputAudioPath: String = "${AppCacheDirs.cacheDir}/audio/output_audio.wav"

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: AIBroadcastViewModel by viewModels()

    /**
     * Kept so that a new resume cancels an upload still in flight before starting another.
     */
    var uploadJob: Job? = null

    override fun FragmentTimbreReproductionStepThreeBinding.initView() {
        circleProgress.setStrokeWidth(4F)

        // 加载 GIF 动画
        ivGif.load(R.drawable.icon_listens) {
            // Without the GIF decoder factory, Coil shows only the first frame instead of the
            // animation.
            decoderFactory(GifDecoder.Factory())
        }

        resultCallback = SaveResultCallback(this@TimbreReproductionStepThreeFragment)
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    override fun onResume() {
        super.onResume()

        binding!!.run {
            circleProgress.run {
                // 确保停止之前的动画
                progressHandler.removeCallbacksAndMessages(null);
                startValue = 0F;
                progressHandler.post { invalidate() }
            }
            ivGif.startAnimation()
        }

        val audioFile: File = FileUtils.getFileByPath(outputAudioPath)
        // Needs a regular file at the path; a missing path or a directory both take the failure
        // branch.
        if (FileUtils.isFileExists(audioFile) && FileUtils.isFile(audioFile)) {
            // 取消之前的上传任务
            uploadJob?.cancel()

            // The upload keeps its job in uploadJob and ends in broadcastTimbreGen with the
            // uploaded URL.
            uploadFileByAliOss(requireContext(), audioFile)
        } else {
            // With a callback, page 1 is selected here and the callback then shows the toast and
            // selects page 1. Without a callback, the same toast and page change happen directly.
            resultCallback?.let {
                popup.selectPage(1)
                it(false, "上传失败，文件不存在", null)
            } ?: run {
                CommonUtils.showToast("上传失败，文件不存在")
                popup.selectPage(1)
            }
        }
        // Reported on every resume, whichever branch ran.
        AnalyticsReporter.reportEvent("speed_koubo_copyAnimate_click")

    }

    override fun onDestroyView() {
        // Errors from stopping or clearing the GIF are ignored so that super.onDestroyView always
        // runs.
        try {
            binding!!.ivGif.run {
                stopAnimation()
                clear()
            }
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.ivGif.pauseAnimation()
    }

    // 根据上传后的音频生成复刻音色
    private suspend fun broadcastTimbreGen(audioUrl: String) {
        // Called from the IO upload coroutine; each result branch switches to Dispatchers.Main
        // before touching the callback, toasts or the popup.
        viewModel.broadcastTimbreGen(audioUrl)
            .onSuccess { data ->
                withContext(Dispatchers.Main) {
                    if (resultCallback != null) {
                        resultCallback!!.invoke(true, "复刻成功", data)
                    } else {
                        CommonUtils.showToast("复刻成功")
                    }
                }
            }
            .onFailure { throwable ->
                withContext(Dispatchers.Main) {
                    // Every generation failure returns the popup to page 1 before the error is
                    // reported.
                    popup.selectPage(1)
                    val errorCode = ErrorMessageUtils.getErrorCode(throwable)
                    // Error code 400002 takes its own path: non-VIP users also see the VIP
                    // purchase popup, and the reported message is fixed rather than taken from the
                    // throwable.
                    if (errorCode == 400002) {
                        if (!AccountManager.isVip()) {// 非vip才显示vip弹窗
                            // Back press dismisses this popup but outside taps do not; it is
                            // destroyed on dismiss, so each such failure builds a fresh one.
                            XPopup.Builder(context)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .navigationBarColor(Color.parseColor("#121315"))
                                .isDestroyOnDismiss(true)
                                .asCustom(
                                    VipProductPopup(
                                        requireContext(),
                                        shouldProcessResultInPaymentCenter = true,
                                        fragmentManager = fm,
                                        analyticsContextSource = FeatureAnalyticsContext.fromFeatureType(FeatureType.TALKING_VIDEO)
                                            .toFixedSource(),
                                        false,
                                    )
                                )
                                .show()
                        }

                        if (resultCallback != null) {
                            resultCallback!!.invoke(false, "试用次数不足", null)
                        } else {
                            CommonUtils.showToast("试用次数不足")
                        }
                    } else {
                        if (resultCallback != null) {
                            resultCallback!!.invoke(false, ErrorMessageUtils.getErrorMessage(throwable), null)
                        } else {
                            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(throwable))
                        }
                    }
                    // Logged after every failure branch, including the 400002 one.
                    XLog.d("broadcastTimbreGen,  File upload failed: ${throwable.message}, errorMsg = ${ErrorMessageUtils.getErrorMessage(throwable)}")
                }
            }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun save(timbreBean: BroadcastTimbreGenBean) {
        // Runs on lifecycleScope, so the request is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch {
            // 生成一个当前时间的字符串格式: yyyyMMddHHmmss
            val timeString = SimpleDateFormat("yyyyMMddHHmmss").format(Date())

            // The yyyyMMddHHmmss pattern yields 14 digits, so the name is the fixed prefix, a
            // hyphen and that stamp; two saves within the same second produce the same name.
            val name = "复刻音色-$timeString"
            val param = CreateCommonParam(name = name)
            // The timbre id from the generated bean goes into the path, the name fields are sent
            // as a form body, and the response is parsed as a String that is never read.
            RxHttp.putForm("/api/v1/broadcast/timbre/${timbreBean.id}")
                .addAll(param.flattenToMap())
                .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess {
                    // The success sequence runs in its own lifecycleScope coroutine so the
                    // one-second delay suspends without blocking; binding!! requires the
                    // fragment's view to still exist.
                    lifecycleScope.launch {
                        popup.setTitle("复刻成功")
                        ViewUtils.hide(binding!!.fl1)
                        ViewUtils.show(binding!!.fl2)
                        ViewUtils.hide(binding!!.tv)
                        delay(1000)

                        // 切换到配音文案的那页去
                        popup.setTitle("配音文案")
                        // The applied timbre points at output_audio.wav in the audio folder of the
                        // local cache directory, not at the uploaded URL.
                        val timbre = mapOf(
                            "name" to name,
                            "path" to "${AppCacheDirs.cacheDir}${"/audio"}${"/output_audio.wav"}"
                        )
                        popup.applyTimbre(timbre)
                        popup.selectPage(4)
                    }
                }
                .onFailure {
                    // On failure only a toast is shown and loading is dismissed; the popup stays
                    // on its current page.
                    CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
                    dismissLoading()
                }
        }
    }

    // 上传文件
    @OptIn(ExperimentalStdlibApi::class)
    private fun uploadFileByAliOss(context: Context, imageFile: File) {
        // The whole flow runs on Dispatchers.IO, and its Job is kept so the upload can be
        // cancelled.
        uploadJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 获取 AliOss 信息
                val aliOssEntity = RxHttp.get("/api/v1/aispeed/sts").addQuery("type", "1")
                    .toAwait(BaseRxHttp.wrapResponseParser<AliOssEntity>(typeOf<AliOssEntity>().javaType))
                    .flowOn(Dispatchers.IO)
                    .awaitResult()
                    .onFailure {
                        XLog.e(
                            "func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${ErrorMessageUtils.getErrorMessage(it)} ,errCode = ${ErrorMessageUtils.getErrorCode(it)}",
                            it
                        )
                        withContext(Dispatchers.Main) {
                            popup.selectPage(1)
                        }
                    }
                    .getOrNull()
                // getOrNull turns an STS request failure into null, which is reported here as
                // missing upload info and ends the coroutine early.
                if (aliOssEntity == null) {
                    withContext(Dispatchers.Main) {
                        if (resultCallback != null) {
                            resultCallback!!.invoke(false, "获取上传信息失败", null)
                        } else {
                            CommonUtils.showToast("获取上传信息失败")
                        }
                        popup.selectPage(1)
                    }
                    return@launch
                }
                // If the file type lookup returns null, an empty string is passed as the type;
                // progress is reported through an UploadProgressCallback bound to this fragment.
                OssUploader.upload(
                    context = context,
                    type = FileUtils.getFileExtension(imageFile) ?: "",
                    filePath = imageFile.path,
                    aliOssEntity = aliOssEntity,
                    progressCallback = UploadProgressCallback(this@TimbreReproductionStepThreeFragment)
                )
                    .onSuccess { uploadFilePath ->
                        XLog.d("uploadFileByAliOss, UploadSuccess, File uploaded successfully: $uploadFilePath")
                        // Generation runs inside the same IO coroutine, so cancelling uploadJob
                        // cancels it as well.
                        broadcastTimbreGen(uploadFilePath)
                    }
                    .onFailure { throwable ->
                        withContext(Dispatchers.Main) {
                            if (resultCallback != null) {
                                resultCallback!!.invoke(false, "上传文件失败", null)
                            } else {
                                CommonUtils.showToast("上传文件失败")
                            }
                            popup.selectPage(1)
                        }
                        XLog.e("uploadFileByAliOss, UploadError, File upload failed: ${throwable.message}, errorMsg = ${ErrorMessageUtils.getErrorMessage(throwable)}")
                    }
            } catch (ce: CancellationException) {
                // Cancellation is caught before the general Throwable branch, so a cancelled
                // upload only logs a warning and reports nothing to the callback or the popup.
                XLog.w("uploadFileByAliOss, UploadCancelled")
            } catch (e: Throwable) {
                // Any other exception from the STS request, upload or generation is reported the
                // same way as an upload failure.
                withContext(Dispatchers.Main) {
                    if (resultCallback != null) {
                        resultCallback!!.invoke(false, "上传文件失败", null)
                    } else {
                        CommonUtils.showToast("上传文件失败")
                    }
                    popup.selectPage(1)
                }
                XLog.e("uploadFileByAliOss, UnexpectedError, errorMsg = ${e.message}", e)
            } finally {
                // Clearing here covers success, failure and cancellation alike, but only while the
                // field still holds this coroutine's own job.
                if (uploadJob === coroutineContext[Job]) uploadJob = null
            }
        }
    }
}
