/*
 * Bundles single-argument callbacks into one function type. a_5 chooses the branch, and b and c
 * are captured objects that each branch casts to what it needs. The branches record a value into
 * an optional set, mark a holder shut down with a combined cause, insert search history on a given
 * connection, and save an edited image to a cache file and return its path. Others show a toast on
 * failed downloads, wire tab selection callbacks, route a banner tap, forward download progress,
 * and remove a pending handler callback. Only some branches use p1.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas

import com.angcyo.tablayout.DslSelectorConfig
import com.angcyo.tablayout.DslTabLayoutConfig
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.database.dao.SearchHistoryDao_Impl
import com.yt.aispeed.feature.create.imagestitching.ImageStitchingActivity
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.main.SelectIndexChangeCallback
import com.yt.aispeed.feature.main.SelectViewChangeCallback
import com.yt.aispeed.feature.vip.VipBannerItem
import com.yt.aispeed.pop.VideoDownloadOverlayDialog
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.JumpSource
import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.`FileDownloader$DownloadStatus`
import com.yt.aispeed.utils.`FileDownloader$FileType`

import app.util.CommonUtils
import databinding.ImageStitchingBinding
import databinding.MainBinding
import databinding.VipBannerBinding
import handler.HandlerDispatcher
import paths.AppCacheDirs
import androidx.sqlite.SQLiteConnection

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

/**
 * One-argument function whose behaviour is selected by [a_5]; each case works on [b] and [c].
 */
class i3_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a_5: Int) : (Any?) -> Any? {
        /**
         * Selectors above 9 go to the last branch, and wrong runtime types fail at the casts.
         */
        override fun invoke(p1: Any?): Any? = when (a_5) {
            0 -> {
                val _this_ = b as n0_2
                @Suppress("UNCHECKED_CAST")
                val set = c as androidx.collection.d0_2<Any?>?
                _this_.n(p1)
                // n(p1) runs first. The set, when one is given, receives p1 afterwards, and a null
                // set is skipped.
                set?.d(p1)
                Unit
            }
            1 -> {
                val _this_ = b as p3_2
                // Everything below runs under the lock on b, so the stored cause and the state
                // change are updated together.
                var bridgeCause = c as Throwable?
                var cause = p1 as Throwable?
                synchronized(_this_.b) {
                    if (bridgeCause != null) {
                        if (cause != null) {
                            // A CancellationException is dropped as a cause. Only other failures
                            // are passed to s_2.g together with bridgeCause.
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                androidx.transition.s_2.g(bridgeCause, cause)
                            }
                        }
                    } else {
                        bridgeCause = null
                    }
                    // The cause is stored before the state changes, so a reader that sees ShutDown
                    // under the same lock also finds d already set.
                    _this_.d = bridgeCause
                    _this_.t.k(null, `Recomposer$State`.ShutDown)
                }
                Unit
            }
            2 -> {
                SearchHistoryDao_Impl.insertHistories(
                    b as SearchHistoryDao_Impl,
                    c as List<*>,
                    p1 as SQLiteConnection
                )
            }
            3 -> {
                val _this_ = b as ImageStitchingBinding
                val activity: Activity = c as ImageStitchingActivity
                // 获取 View 的宽高
                val imageView = _this_.imageEditor
                // The view must already be laid out, because before layout both sizes are 0.
                val width = imageView.getWidth()
                val height = imageView.getHeight()

                // 检查宽高是否为 0，避免创建无效的 Bitmap
                if (width == 0 || height == 0) {
                    // This exception is thrown outside the try below, so it reaches the caller,
                    // and nothing is saved or reported.
                    throw IllegalArgumentException("View 尺寸不能为 0")
                }

                // For example, a 1080 by 1920 view gives an ARGB_8888 bitmap of 1080 × 1920 × 4 =
                // 8,294,400 bytes.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Draws the view's current content into the bitmap, so the saved image matches
                // what the view shows.
                imageView.draw(canvas)
                try {
                    // The file name never changes, so each save overwrites the previous image. The
                    // img directory is created first when it is missing.
                    val file = File(AppCacheDirs.basePath + "/img", "merged_image.jpg")
                    file.parentFile?.mkdirs()
                    // Writes a JPEG at quality 100. use closes the stream even if compress throws.
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                    }
                    val path2 = Intent()
                    path2.putExtra("img",file.absolutePath)
                    // The absolute path goes back under the img extra with RESULT_OK. The activity
                    // finishes only after the file has been written.
                    activity.setResult(Activity.RESULT_OK,path2)
                    activity.finish()
                    // This event is reported only after the save succeeded.
                    AnalyticsReporter.reportEvent("speed_toVideo_imgs_click")
                } catch (e: Exception) {
                    // On any failure, the stack trace is printed, a save_fail toast is shown, and
                    // the activity stays open without a result.
                    e.printStackTrace()
                    CommonUtils.showToast(activity.getString(com.yt.aispeed.R.string.save_fail))
                }
                Unit
            }
            4 -> {
                val _this_ = b as VideoDownloadOverlayDialog.DownloadMode
                val activity: Context = c as TrialDetailsActivity
                // Only DOWNLOAD_ONLY mode shows the save_fail toast; other modes do nothing here.
                if (_this_ == VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY) {
                    CommonUtils.showToast(activity.getString(com.yt.aispeed.R.string.save_fail))
                }
                Unit
            }
            5 -> {
                val _this_ = b as VideoDownloadOverlayDialog.DownloadMode
                val activity: Context = c as MyWorksDetailsActivity
                // Handles this activity the same way as the TrialDetailsActivity branch.
                if (_this_ == VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY) {
                    CommonUtils.showToast(activity.getString(com.yt.aispeed.R.string.save_fail))
                }
                Unit
            }
            6 -> {
                val _this_ = b as MainBinding
                val activity = c as MainActivity
                val it: DslSelectorConfig = p1 as DslTabLayoutConfig
                // Selector 0 ties the index callback to the main binding and activity. The last
                // branch uses 1 with the recycler view and the example.
                it.onSelectViewChange = SelectViewChangeCallback(0)
                it.onSelectIndexChange = SelectIndexChangeCallback(_this_, activity, 0)
                Unit
            }
            7 -> {
                val _this_ = b as VipBannerItem
                val binding = c as VipBannerBinding
                // A null templateType is sent as -1, and the extra argument is fixed at 0.
                val feature = FeatureRouteParam(
                    _this_.banner.templateType ?: -1,
                    0,
                    JumpSource.VIP_BANNER
                )
                FeatureRouter.route(binding.layout.context, feature)
                Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onProgress = b as (DownloadEvent) -> Unit
                val type = c as `FileDownloader$FileType`
                val progress = p1 as Int
                // p1 must be an Int. It is wrapped in a PROGRESS event for the captured file type.
                onProgress(DownloadEvent(`FileDownloader$DownloadStatus`.PROGRESS, type, progress))
                Unit
            }
            9 -> {
                val _this_ = b as HandlerDispatcher
                val block = c as androidx.media3.exoplayer.video.spherical.c_2
                // Only removes pending posts of block from the handler; nothing is run here.
                _this_.handler.removeCallbacks(block)
                Unit
            }
            else -> {
                val _this_ = b as NestedHorizontalRecyclerView
                val example = c as HomeV2ExampleResp
                val it: DslSelectorConfig = p1 as DslTabLayoutConfig
                it.onSelectViewChange = SelectViewChangeCallback(1)
                it.onSelectIndexChange = SelectIndexChangeCallback(_this_, example, 1)
                Unit
            }
        }
    }
