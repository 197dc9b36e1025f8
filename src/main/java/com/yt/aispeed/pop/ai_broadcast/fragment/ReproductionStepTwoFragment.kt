/*
 * Drives the recording page of a multi-page popup: it shows the notice text, runs a start
 * countdown on resume, and after recording loads a WAV file into a MediaPlayer for review.
 * ReproductionClickListener and RecordCountdownTimer read and change its public fields, so those
 * fields are shared state. setState resets the page to its waiting view and stops countdowns and
 * playback. loadRecording ends the recorder and switches to the finished view, or, if the output
 * file is missing, launches stopRecordCoroutine instead.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.graphics.Color
import android.media.MediaPlayer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.LoadingFragment
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.utils.AudioRecorder
import app.databinding.TimbreReproductionStepTwoBinding
import app.session.AccountManager
import cache.AppCacheDirs
import app.ui2.hide
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import app.ui2.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * The popup is used to switch pages and set titles in setState and loadRecording.
 */
class ReproductionStepTwoFragment(
    val popup: SoundReproductionNoticePopup
) :
    LoadingFragment<TimbreReproductionStepTwoBinding, HiltEntryViewModel>() {
    /** The page's binding while its view exists; its listeners and timer read it too. */
    val bindings: TimbreReproductionStepTwoBinding get() = binding!!

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun TimbreReproductionStepTwoBinding.initView() {

        val builder = SpannableStringBuilder()
        val span = ForegroundColorSpan(Color.parseColor("#4Dffffff"))
        // The span start is taken before each append, so each colour covers only the text just
        // added.
        val start = builder.length
        builder.append("我们将录制一段您说话的声音，用于数据训练，从而复刻出您的声音，")
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val span1 = ForegroundColorSpan(Color.parseColor("#99ffffff"))
        val start1 = builder.length
        builder.append("最低录制10秒，最大支持30秒")
        builder.setSpan(span1, start1, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString stores an immutable copy of the builder's text and spans.
        tvTop.text = SpannedString(builder)


        tvContent.text = AccountManager.getSystemConfig()?.cosyVoiceContent

        // Codes 0–3 choose the listener actions; codes 4 and 5 are bound only after a recording
        // has loaded.
        ivCloseRecord.setDebouncedClickListener(
            ReproductionClickListener(this@ReproductionStepTwoFragment, 0)
        )

        ivCommit.setDebouncedClickListener(
            ReproductionClickListener(this@ReproductionStepTwoFragment, 1)
        )

        tvCancel.setDebouncedClickListener(
            ReproductionClickListener(this@ReproductionStepTwoFragment, 2)
        )

        tvConfirm.setDebouncedClickListener(
            ReproductionClickListener(this@ReproductionStepTwoFragment, 3)
        )


    }

    private val viewModel by viewModels<HiltEntryViewModel>()


    var recorder: AudioRecorder? = null

    var isRecording = false

    var recordStartTime = 0L

    // 倒计时
    var countdownJob: Job? = null

    var countdownTimer: RecordCountdownTimer? = null

    var player: MediaPlayer? = null

    /**
     * If stopping the recorder throws, it is cancelled instead, and it is always released. Setting
     * it to null makes later calls skip it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.run {
            stop()
            release()
        }
        player = null
        recorder?.run {
            try {
                stop()
                release()
            } catch (e: Exception) {
                cancel()
                release()
            }
            recorder = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Both the countdown coroutine and the recording timer stop when the page pauses, and the
        // playback UI goes back to zero with the play icon.
        countdownJob?.cancel()
        countdownTimer?.cancel()

        bindings.sbRecord.progress = 0
        bindings.tvCurrentTime.text = "00:00"
        val ivPlay = bindings.ivPlay
        val loader = SingletonImageLoader.get(ivPlay.context)
        a_2.q(ImageRequest.Builder(ivPlay.context), R.drawable.icon_video_play, ivPlay, loader)
    }

    override fun onResume() {
        super.onResume()
        bindings.re.show()

        //录制倒计时
        isRecording = false

        // The job is kept so onPause, setState and the close click can cancel it.
        countdownJob = lifecycleScope.launch(block = CountdownCoroutine(this@ReproductionStepTwoFragment))

        AnalyticsReporter.reportEvent("speed_koubo_soundCopyTime_view")
    }

    /**
     * Sets the popup page and title, then resets this page to its waiting state. Because
     * recordStartTime goes back to 0, a later elapsed-time check measures from a new start.
     */
    fun setState(index: Int, title: String) {

        popup.selectPage(index)

        popup.setTitle(title)

        recordStartTime = 0L

        bindings.imageVoice.hide()

        bindings.tvState.text = "等待中"

        val ivCommit = bindings.ivCommit
        val loader = SingletonImageLoader.get(ivCommit.context)
        a_2.q(ImageRequest.Builder(ivCommit.context), R.drawable.icon_record_commit_1, ivCommit, loader)

        bindings.tvContent.text = AccountManager.getSystemConfig()?.cosyVoiceContent

        bindings.llContent.hide()

        bindings.second.show()

        bindings.llRecode.show()

        bindings.llRecodeFinish.hide()

        bindings.tvTime.text = "00:00"

        countdownJob?.cancel()

        countdownTimer?.cancel()

        player?.run {
            stop()
            prepare()
        }
    }

    fun loadRecording() {
        // The recorder is ended first so the WAV file is finished before it is checked and played.
        recorder?.run {
            try {
                stop()
                release()
            } catch (e: Exception) {
                cancel()
                release()
            }
            recorder = null
        }

        // With no output file, the finished view is not shown; stopRecordCoroutine runs on the
        // main thread instead.
        if (!File("${AppCacheDirs.cacheDir}/audio" + "/output_audio.wav").exists()) {
            lifecycleScope.launch(Dispatchers.Main) { StopRecordFailedToast().invoke(this) }
            return
        }
        val audioPath = "${AppCacheDirs.cacheDir}/audio" + "/output_audio.wav"
        player?.release()
        // prepare() runs synchronously, so duration can be read right after.
        val mediaPlayer = MediaPlayer().apply {
            setDataSource(audioPath)
            prepare()
        }

        player = mediaPlayer
        val duration = mediaPlayer.duration

        // The seek bar's range is in milliseconds, the same unit as the player's position.
        bindings.sbRecord.max = duration
        bindings.tvTotal.text = formatTime(duration)

        player?.setOnCompletionListener(TimbrePlaybackCompletionListener(this, 1))

        // These listeners replace the earlier ones, so tvCancel now uses code 5, which also resets
        // playback.
        bindings.flPlay.setGuardedClickListener(ReproductionClickListener(this, 4))
        bindings.tvCancel.setGuardedClickListener(ReproductionClickListener(this, 5))
        popup.setTitle("录制完成")
        bindings.llRecode.hide()

        bindings.llRecodeFinish.show()

        AnalyticsReporter.reportEvent("speed_koubo_copyResult_view")
    }


    companion object {

        /**
         * Whole seconds are kept and the minutes are not capped, e.g. 75,400 ms gives "01:15" and
         * 6,000,000 ms gives "100:00".
         */
        fun formatTime(timeInMillis: Int): String {
            val timeInSeconds = timeInMillis / 1000
            val minutes = timeInSeconds / 60 // 分钟
            val seconds = timeInSeconds % 60 // 秒
            return String.format("%02d:%02d", minutes, seconds)
        }
    }

}
