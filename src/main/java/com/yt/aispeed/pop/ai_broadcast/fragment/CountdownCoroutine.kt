/*
 * Coroutine body for the step-two fragment that waits out a three-second countdown, switches its
 * views and popup to the recording state, then records to output_audio.wav in the app cache audio
 * folder through an AudioRecorder built with a main-thread handler and TimbreRecordingListener. It
 * writes the fragment's isRecording, recordStartTime, recorder and countdownTimer, then starts
 * RecordCountdownTimer and reports an analytics event. If recorder setup fails, it instead
 * releases and clears the recorder, resets isRecording, shows a failure toast and puts the page
 * back to its waiting view.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import coil3.load
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.utils.AudioRecorder
import com.yt.aispeed.utils.RecorderState
import cache.AppCacheDirs
import app.ui2.hide
import app.ui2.show
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CountdownCoroutine(private val fragment: ReproductionStepTwoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val fragment = fragment
        // collect suspends until 3, 2 and 1 have each been shown (as the value less one) in the
        // countdown text, so everything below runs about three seconds after invoke starts.
        startCountdown().collect { fragment.binding?.second?.text = (it - 1).toString() }
        fragment.isRecording = true
                fragment.bindings.llContent.show()
                fragment.bindings.second.hide()
                fragment.bindings.ivCommit.load(R.drawable.icon_record_commit_2)
                val popup: SoundReproductionNoticePopup = fragment.popup
                fragment.bindings.imageVoice.show()
                fragment.bindings.tvState.text = "正在录音"
                popup.selectPage(2)
                popup.setTitle("录音中,请朗读")
                fragment.recordStartTime = SystemClock.elapsedRealtime() // 记录开始录音的时间
                // 创建文件路径

                val audioFilePath = "${AppCacheDirs.appCacheDir}/audio" + "/output_audio.wav"
                val audioFile = File(audioFilePath)

                // 创建文件，确保可以写入
                if (!audioFile.exists()) {
                    try {
                        audioFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // 初始化AudioRecorder
                val listener = TimbreRecordingListener(fragment)
                val defaultIndex: Int = RecorderState.SAMPLE_RATES[3]
                val handler = Handler(Looper.getMainLooper()) // 使用主线程Handler来处理状态回调
                val tempState = RecorderState().apply {
                    sampleRateIndex = defaultIndex
                    stateListener = listener
                    handler.also { this@apply.handler = it }
                    active = true
                }
                // The recorder gets activeState, a field-by-field copy of tempState's listener,
                // active flag, sample rate index and handler.
                val activeState = RecorderState().apply {
                    stateListener = tempState.stateListener
                    active = tempState.active
                    sampleRateIndex = tempState.sampleRateIndex
                    this@apply.handler = tempState.handler
                }

                // 设置输出文件路径
                var started = false
                try {
                // The recorder is stored on the fragment before setOutputFile, prepare and start
                // run; if any of them throws, the exception is logged and the fragment's recorder
                // and recording flag are cleared below.
                AudioRecorder(activeState).also { fragment.recorder = it }.setOutputFile(audioFile.absolutePath)
                fragment.recorder?.prepare()
                fragment.recorder?.start()
                started = true
                } catch (e: IllegalStateException) {
                    // 处理状态异常
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    // 处理运行时异常
                    e.printStackTrace()
                } catch (e: Exception) {
                    // 处理其他异常
                    e.printStackTrace()
                }
                if (!started) {
                    fragment.recorder?.release()
                    fragment.isRecording = false
                    fragment.recorder = null
                    StartRecordFailedToast(fragment).invoke(p1)
                    fragment.setState(1, "声音复刻须知")
                    fragment.bindings.second.text = "3"
                    return
                }
                // Runs only when recorder setup succeeded.
                RecordCountdownTimer(fragment).also { fragment.countdownTimer = it }.start()
                AnalyticsReporter.reportEvent("speed_koubo_startCopy_view")
    }


    /**
     * Emits 3, 2, 1, each one second after the previous step, then completes.
     */
    private fun startCountdown(): Flow<Int> = flow {
        for (i in 3 downTo 1) {
            delay(1000) // 每秒等待1000毫秒（即1秒）
            emit(i) // 发射当前数字
        }
    }
}
