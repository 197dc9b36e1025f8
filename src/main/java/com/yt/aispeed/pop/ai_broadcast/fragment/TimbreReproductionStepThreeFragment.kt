/*
 * Runs the last step of voice-timbre cloning inside SoundReproductionNoticePopup. An audio file is
 * uploaded to Alibaba Cloud OSS with credentials fetched from the server, and the returned URL is
 * passed to the view model to generate a timbre. The outcome goes to resultCallback, or to a toast
 * when no callback is set. The upload runs on an IO coroutine held in uploadJob, and every UI step
 * switches to the main thread first. Any failure sends the popup back to page 1, while a save
 * names the timbre with a timestamp, shows the success view for a second, then hands the timbre to
 * the popup and moves to page 4.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.BroadcastTimbreGenBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.OssUploader
import base.ui.BaseFragment
import app.databinding.FragmentTimbreReproductionStepThreeBinding
import app.util.CommonUtils
import app.ui2.ViewUtils
import errors.ErrorMessageUtils
import app.session.AccountManager
import cache.AppCacheDirs
import params.flattenToMap
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The popup is driven directly for titles, page changes and timbre handoff; fragmentManager is
 * only forwarded to VipProductPopup.
 */
class TimbreReproductionStepThreeFragment(
    private val popup: SoundReproductionNoticePopup,
    private val fragmentManager: FragmentManager,
) : BaseFragment<FragmentTimbreReproductionStepThreeBinding>() {
    // 保存结果回调的接口
    private var resultCallback: SaveResultCallback? = null

    /**
     * Set when an upload starts and cleared in that coroutine's finally block, so it is non-null
     * only while an upload coroutine is running.
     */
    private var uploadJob: Job? = null

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: AIBroadcastViewModel by viewModels()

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
                                        screenAdTag = true,
                                        fragmentManager = fragmentManager,
                                        analyticsSource = FeatureAnalyticsContext.fromFeatureType(FeatureType.TALKING_VIDEO)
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
    private fun save(timbreBean: BroadcastTimbreGenBean) {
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
                        ViewUtils.hide(binding!!.loadingView)
                        ViewUtils.show(binding!!.successView)
                        ViewUtils.hide(binding!!.statusView)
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
                        popup.selectPage(1)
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
                // Clearing here covers success, failure and cancellation alike.
                uploadJob = null
            }
        }
    }
}
