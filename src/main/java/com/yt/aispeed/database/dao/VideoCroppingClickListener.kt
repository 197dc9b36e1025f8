/*
 * Acts as a one-argument lambda whose kind picks the job: 0 delegates to
 * SearchHistoryDao_Impl.queryWithLimit, 1 reports a cancel event and closes the cropping activity,
 * and any other kind trims the selected span with FFmpegKit into a timestamped mp4 in
 * StorageUtil.cacheDir, then reports a confirm event.
 */
package com.yt.aispeed.database.dao

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.sqlite.SQLiteConnection
import com.arthenica.ffmpegkit.FFmpegKit
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.feature.create.motioncapture.VideoCroppingActivity
import com.yt.aispeed.router.FeatureType
import app.databinding.VideoCroppingBinding
import iknow.android.utils.BaseUtils
import app.ffmpeg.FfmpegSessionHolder
import storage.StorageUtil
import app.trimmer.TrimCompleteCallback
import app.trimmer.TrimmerDimens
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoCroppingClickListener(val target: Any?, val intValue: Int, val kind: Int) : (Any?) -> Any? {

  /**
   * Fixes kind to 1, so instances built this way always take the cancel branch.
   */
  constructor(intValue: Int, activity: VideoCroppingActivity) : this(activity, intValue, 1)

  override fun invoke(arg: Any?): Any? {
    val defaultEvent = "speed_lipSync_videoEditingBtn_click"
    if (kind == 0) {
      return SearchHistoryDao_Impl.queryWithLimit(target as String, intValue, arg as SQLiteConnection)
    }

    if (kind == 1) {
      val activity = target as VideoCroppingActivity
      // intValue picks the event name: the dance event when it equals PHOTO_DANCE's typeId,
      // otherwise the lip-sync event.
      AnalyticsReporter.reportEvent(
          if (intValue == FeatureType.PHOTO_DANCE.typeId) "speed_dance_videoEditingBtn_click" else defaultEvent,
          ExtraParams(name = "取消"))
      activity.finish()
      return Unit
    }
    val binding = target as VideoCroppingBinding
    val trimmerView = binding.trimmerView
    // Spans under three seconds stop here with a toast; for example, start 1000 and end 3500 gives
    // 2500 ms. The confirm event below is still reported in that case.
    if (trimmerView.endMs - trimmerView.startMs < 3000L) {
      Toast.makeText(trimmerView.context, "视频长不足3秒,无法上传", Toast.LENGTH_SHORT).show()
    } else {
      trimmerView.player.pause()
      // Integer division drops the fraction, so a 4500 ms span reaches formatTime as 4 seconds,
      // while durationSeconds keeps 4.5.
      val duration = TrimmerDimens.formatTime((trimmerView.endMs - trimmerView.startMs) / 1000L)
      val startTime = TrimmerDimens.formatTime(trimmerView.startMs / 1000L)
      val durationSeconds: Double = (trimmerView.endMs - trimmerView.startMs).toString().toDouble() / 1000.0
      if (durationSeconds > 0.0) {
        val inputPath = trimmerView.sourceUri.path
        // 缓存目录未初始化时依次尝试外部缓存、内部缓存和默认路径
        if (TextUtils.isEmpty(StorageUtil.cacheDir)) {
          val context = BaseUtils.getContext()
          try {
            var cacheDir: File?
            if (Environment.getExternalStorageState() == "mounted") {
              cacheDir = context.externalCacheDir
              if (cacheDir == null || !cacheDir.exists()) {
                cacheDir = StorageUtil.getExternalCacheDir(context)
              }
            } else {
              cacheDir = null
            }
            if (cacheDir == null) {
              cacheDir = context.cacheDir
              if (cacheDir == null || !cacheDir.exists()) {
                cacheDir = File("/data/data/" + context.packageName + "/cache")
              }
            }
            Log.w("StorageUtil", "cache dir = " + cacheDir.absolutePath)
            StorageUtil.cacheDir = cacheDir.absolutePath
          } catch (e: Throwable) {
          }
        }
        val outputPath = StorageUtil.cacheDir
        // The weak reference stops the async FFmpeg callback from keeping the trim callback alive.
        val callbackRef = WeakReference(trimmerView.trimCallback)
        val outputFile = outputPath + "/trimmedVideo_" +
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".mp4"
        // -ss before -i seeks the input, -t limits the length, and stream copy avoids re-encoding;
        // +faststart places the index at the front of the file.
        val command = listOf(
            "-y", "-ss", startTime, "-t", duration, "-i", inputPath,
            "-c:v", "copy", "-c:v", "copy", "-c:a", "copy",
            "-avoid_negative_ts", "1", "-movflags", "+faststart", outputFile)
        // The call returns at once; the session is kept in FFmpegSessionHolder, and the result
        // arrives through TrimCompleteCallback.
        FfmpegSessionHolder.session = FFmpegKit.executeWithArgumentsAsync(
            command.map { it.toString() }.toTypedArray(),
            TrimCompleteCallback(callbackRef, outputFile, durationSeconds))
        // onTrimStarted fires right after the async start, before FFmpeg has finished.
        trimmerView.trimCallback.onTrimStarted()
      }
    }
    AnalyticsReporter.reportEvent(
        if (intValue == FeatureType.PHOTO_DANCE.typeId) "speed_dance_videoEditingBtn_click" else defaultEvent,
        ExtraParams(name = "确定"))
    return Unit
  }
}
