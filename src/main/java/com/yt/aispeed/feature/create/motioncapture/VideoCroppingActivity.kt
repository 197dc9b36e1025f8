/*
 * Runs a video trimming screen for the feature whose id arrives with the launching intent. It
 * passes the source path to the trimmer view and acts as that view's TrimListener. A started trim
 * shows a loading dialog, and a finished trim posts the output path and duration to the UI thread
 * through FinishTrimRunnable. On destroy it cancels the FFmpeg session held in
 * FfmpegSessionHolder, clears queued executor tasks, and stops the trimmer's handlers, animation
 * and player before the activity goes away.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.databinding.VideoCroppingBinding
import app.ffmpeg.FfmpegSessionHolder
import app.trimmer.TrimListener
import app.ui2.ViewUtils
import com.arthenica.ffmpegkit.AbstractSession
import com.arthenica.ffmpegkit.FFmpegKit
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.database.dao.VideoCroppingClickListener
import com.yt.aispeed.router.FeatureType
import iknow.android.utils.DateUtil
import iknow.android.utils.thread.BackgroundExecutor
import iknow.android.utils.thread.UiThreadExecutor

class VideoCroppingActivity : BaseActivity<VideoCroppingBinding, HiltEntryViewModel>(),
    TrimListener {

    /**
     * Holds the path taken from the "path" extra, or an empty string when that extra is absent.
     */
    var videoPath: String = ""

    companion object {
        /**
         * Puts the path and the feature id into the intent. With a launcher, the result comes back
         * to that launcher's callback; without one, the intent goes to ActivityUtils.startActivity instead.
         */
        @JvmStatic
        fun startVideoCroppingActivity(
            context: Context,
            path: String,
            id: Int,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, VideoCroppingActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("id", id)

            if (launcher != null) {
                launcher.launch(intent)
                return
            }

            ActivityUtils.startActivity(intent)
        }
    }

    override fun VideoCroppingBinding.initView() {
        val trimmerView = this.trimmerView
        // Is -1 when no id was passed, and any id other than the photo-dance one selects the
        // lip-sync event name.
        val id = intent.getIntExtra("id", -1)
        val reportEventName = if (id == FeatureType.PHOTO_DANCE.typeId) {
            "speed_dance_videoEditing_view"
        } else {
            "speed_lipSync_videoEditing_view"
        }
        AnalyticsReporter.reportEvent(reportEventName)

        videoPath = intent.getStringExtra("path") ?: ""

        trimmerView.setOnTrimVideoListener(this@VideoCroppingActivity)

        val videoURI = Uri.parse(videoPath)
        trimmerView.sourceUri = videoURI
        trimmerView.videoView.setVideoURI(videoURI)
        trimmerView.videoView.requestFocus()
        trimmerView.tvStartTime.text = "00:00"
        // The metadata duration is in milliseconds, and the retriever is released as soon as it
        // has been read.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoURI.path)
        val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        mediaMetadataRetriever.release()

        // Up to 25 000 ms, both labels show the real length in whole seconds. For example, 12 800
        // ms becomes 12 seconds, because integer division drops the remainder.
        if (duration <= 25 * 1000L) {
            val seconds = duration / 1000
            trimmerView.tvDuration.text = DateUtil.convertSecondsToTime(seconds)
            trimmerView.tvEndTime.text = DateUtil.convertSecondsToTime(seconds)
        } else {
            trimmerView.tvDuration.text = "00:25"
            trimmerView.tvEndTime.text = "00:25"
        }

        ViewUtils.setDebouncedClickListener(backIv, VideoCroppingClickListener(id, this@VideoCroppingActivity))
        ViewUtils.setDebouncedClickListener(tvRightTitle, VideoCroppingClickListener(this, id, 2))
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Posts the result to the UI thread before FinishTrimRunnable touches the activity, and
     * duration must be non-null at this point.
     */
    override fun onFinishTrim(path: String, duration: Double?) {
        runOnUiThread(TrimFinishTask(this, path, duration!!))
    }

    override fun onTrimStarted() {
        showLoading("裁剪中,请稍后...")
    }

    /**
     * Cancels the trim listener and detaches it before the FFmpeg session is stopped and the view
     * is dismantled.
     */
    override fun onDestroy() {
        mBinding.trimmerView.mOnTrimVideoListener?.onCancel()
        mBinding.trimmerView.setOnTrimVideoListener(null)
        val trimmerView = mBinding.trimmerView
        // Stop a running FFmpeg trim session
        val session: AbstractSession? = FfmpegSessionHolder.session
        if (session != null) {
            FFmpegKit.cancel(session.sessionId)
        }
        // Clears the shared holder so that a finished screen no longer references the session.
        FfmpegSessionHolder.session = null
        BackgroundExecutor.cancelAll("video_trimmer_shoot_video_thumb", true)
        UiThreadExecutor.cancelAll("video_trimmer_shoot_video_thumb")
        trimmerView.progressHandler.removeCallbacksAndMessages(null)
        trimmerView.animationHandler.removeCallbacksAndMessages(null)
        trimmerView.cancelProgressAnimation()
        trimmerView.videoView.pause()
        trimmerView.videoView.stopPlayback()
        trimmerView.videoThumbAdapter = null
        trimmerView.mOnTrimVideoListener = null
        BackgroundExecutor.cancelAll("", true)
        UiThreadExecutor.cancelAll("")
        super.onDestroy()
    }

    /**
     * Pauses the trimmer and marks it to restore its state when the screen comes back.
     */
    override fun onPause() {
        super.onPause()
        mBinding.trimmerView.onPause()
        mBinding.trimmerView.setRestoreState(true)
    }

}
