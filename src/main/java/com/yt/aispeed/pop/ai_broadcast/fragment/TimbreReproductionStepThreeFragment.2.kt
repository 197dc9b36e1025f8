/*
 * Step three of the timbre reproduction popup: it shows a progress ring and a GIF while the
 * recorded audio goes to timbre generation. Each onResume resets the ring, checks the cached
 * output WAV, and either launches broadcastTimbreGen or reports that the file is missing. Results
 * go through resultCallback, created in initView, which moves the popup to page 3 or back to page
 * 1. The GIF pauses on pause and is stopped and cleared when the view is destroyed.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import coil3.gif.GifDecoder
import coil3.load
import com.blankj.utilcode.util.FileUtils
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.BroadcastTimbreGenBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.rxhttp.RxHttp
import config.AppCacheDirs
import app.databinding.FragmentTimbreReproductionStepThreeBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import params.entries
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils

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

    private val viewModel by viewModels<HiltEntryViewModel>()

    /**
     * Kept so that a new resume cancels an upload still in flight before starting another.
     */
    var uploadJob: Job? = null

    override fun FragmentTimbreReproductionStepThreeBinding.initView() {
        circleProgress.setStrokeWidth(4F)

        // 加载 GIF 动画
        gifIv.load(R.drawable.icon_listens) {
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

    suspend fun broadcastTimbreGen(text: String) {
        // Posts a form built from CreateCommonParam with the given text. The request runs on the
        // IO dispatcher through flowOn and is awaited as a Result.
        RxHttp.postForm("/api/v1/broadcast/timbre/gen")
            .addAll(
                CreateCommonParam(
                    text = text
                ).entries()
            )
            .toAwait<BroadcastTimbreGenBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { bean ->
                withContext(Dispatchers.Main) {
                    // Switches to Main because the callback changes the popup page and may show a
                    // toast.
                    resultCallback?.invoke(true, "", bean)
                }
            }
            .onFailure { e ->
                withContext(Dispatchers.Main) {
                    // A null exception message becomes an empty string, which SaveResultCallback
                    // treats as a silent failure.
                    resultCallback?.invoke(false, e.message ?: "", null)
                }
            }
    }

    override fun onResume() {
        super.onResume()

        binding.run {
            circleProgress.run {
                // 确保停止之前的动画
                progressHandler.removeCallbacksAndMessages(null);
                startValue = 0F;
                progressHandler.post { invalidate() }
            }
            gifIv.startAnimation()
        }

        val audioFile: File = FileUtils.getFileByPath(outputAudioPath)
        // Needs a regular file at the path; a missing path or a directory both take the failure
        // branch.
        if (FileUtils.isFileExists(audioFile) && FileUtils.isFile(audioFile)) {
            // 取消之前的上传任务
            uploadJob?.cancel()

            // Launched on the fragment lifecycle scope, sending the file's absolute path as the
            // request text.
            uploadJob = lifecycle.coroutineScope
                .launch {
                    broadcastTimbreGen(audioFile.absolutePath)
                }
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
            binding.gifIv.run {
                stopAnimation()
                clear()
            }
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.gifIv.pauseAnimation()
    }
}
