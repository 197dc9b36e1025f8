/*
 * Packs many small zero-argument actions into one function object. The integer a picks a branch,
 * and b is the receiver that each branch casts to the type it needs. The branches cover resuming a
 * frame-clock awaiter or failing once shut down, and notifying listeners of changed values under a
 * lock guarded by a reentrancy flag. Others open or build database connections, call library
 * factory methods, or do app work such as reading a tab item from fragment arguments, building
 * popups or players, and inflating a view binding. Each branch returns its own result, often Unit,
 * so callers must know which selector they passed.
 */
package androidx.compose.runtime

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.room.RoomDatabase

import binding.ViewBindingHost

import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.gif.GifDecoder
import coil3.network.NetworkFetcher
import coil3.network.okhttp.OkHttpNetworkFetcher
import coil3.svg.SvgDecoder

import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.widget.CommonVideoViewV4
import com.drasalio.android.common.widget.VideoViewCallback
import com.faltenreich.skeletonlayout.mask.SkeletonMaskShimmer
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.database.DataBaseKT_Impl
import com.yt.aispeed.feature.pelravik.TabItemBundles
import com.yt.aispeed.feature.create.article.CreateArticleActivity
import com.yt.aispeed.feature.create.imagestitching.ImageStitchingActivity
import com.yt.aispeed.feature.discover.DiscoverChildFragment
import com.yt.aispeed.feature.hot.child.HotChildFragment
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import com.yt.aispeed.feature.vip.VipAgreementConfirmListener
import com.yt.aispeed.feature.vip.VipProductActivity
import com.yt.aispeed.pop.VipAgreementConfirmPopup
import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopupCallback
import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopup
import com.yt.aispeed.utils.AudioPlayer

import app.util.CommonUtils

import io.noties.markwon.Markwon

import sqldriver.DatabaseDriver
import sqlitehelper.SqliteHelperCallback
import sqlitehelper.SqliteHelperConfig

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

/**
 * Zero-argument function whose behaviour is selected by [a]; each case works on [b].
 */
class h3_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
        /**
         * Any selector outside 0 to 28 falls through to the last branch. A receiver of the wrong
         * runtime type fails with ClassCastException at the cast.
         */
        override fun invoke(): Any? = when (a) {
            0 -> {
                val _this_ = b as p3_2
                // The continuation is taken and the state is checked while the lock on b is held,
                // so no state change can happen between the two steps.
                val awaiter = synchronized(_this_.b) {
                    val continuation = _this_.f()
                    // Any state at or below ShuttingDown counts as shut down. The stored d becomes
                    // the cause of the thrown exception, so the earlier failure stays visible to
                    // the caller.
                    if ((_this_.t.value as `Recomposer$State`) <= `Recomposer$State`.ShuttingDown) {
                        val stateException = _this_.d
                        val e: Throwable = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        e.initCause(stateException)
                        throw e
                    }
                    continuation
                }
                // The resume runs after the lock is released, and only when f returned a
                // continuation; a null result makes this branch do nothing.
                if (awaiter != null) {
                    awaiter.resumeWith(Result.success(Unit))
                }
                Unit
            }
            1 -> {
                val _this_ = b as androidx.compose.runtime.snapshots.z_2
                // The loop body runs at least once and repeats while _this_.a() returns true, so
                // changes that arrive during a pass are picked up by another pass.
                do {
                    synchronized(_this_.g) {
                        // c works as a reentrancy flag. A call that finds it already set skips the
                        // notification pass instead of nesting inside the running one.
                        if (!_this_.c) {
                            _this_.c = true
                            try {
                                val changed = _this_.f
                                val content = changed.a
                                val size = changed.c
                                // Each entry of f pairs a listener with the values recorded for
                                // it. Every value is passed to that listener, and then the entry's
                                // e() runs.
                                for (i in 0 until size) {
                                    val scope = content[i] as androidx.compose.runtime.snapshots.y_2
                                    val instanceVersion = scope.g
                                    val listener = scope.a
                                    val values = instanceVersion.b
                                    val data = instanceVersion.a
                                    // Walk the set's metadata words and notify the listener for every occupied slot.
                                    val lastMapIndex = data.size - 2
                                    if (lastMapIndex >= 0) {
                                        var bucketIndex = 0
                                        while (true) {
                                            var bucket = data[bucketIndex]
                                            // When the masked word equals the constant, the whole
                                            // word is skipped and none of its eight bytes is
                                            // tested.
                                            if (((bucket.inv() shl 7) and bucket and -9187201950435737472L) != -9187201950435737472L) {
                                                // Every word except the last scans 8 bytes, and the
                                                // last scans 7. With lastMapIndex 3, bucketIndex 1
                                                // gives (-2).inv() = 1, which is 0 after ushr 31, so
                                                // offset is 8. bucketIndex 3 gives (0).inv() = -1,
                                                // which is 1 after ushr 31, so offset is 7.
                                                val offset = 8 - ((bucketIndex - lastMapIndex).inv() ushr 31)
                                                for (bit in 0 until offset) {
                                                    // A byte below 128 marks an occupied slot. Its value
                                                    // sits at word index times 8 plus the byte position,
                                                    // so word 2, byte 3 reads values[19].
                                                    if ((bucket and 0xffL) < 128L) {
                                                        listener.invoke(values[(bucketIndex shl 3) + bit])
                                                    }
                                                    // Shifting by 8 moves the next slot's byte into the
                                                    // low position for the test above.
                                                    bucket = bucket shr 8
                                                }
                                                // Only the final word gives an offset other than 8,
                                                // so this break ends the walk once that word has
                                                // been scanned.
                                                if (offset != 8) break
                                            }
                                            if (bucketIndex == lastMapIndex) break
                                            bucketIndex++
                                        }
                                    }
                                    // Runs only after every value of this entry has been handed to
                                    // its listener.
                                    instanceVersion.e()
                                }
                            } finally {
                                // The flag is cleared in finally, so an exception thrown by a
                                // listener cannot leave it set and block every later pass.
                                _this_.c = false
                            }
                        }
                    }
                } while (_this_.a())
                Unit
            }
            2 -> {
                androidx.lifecycle.v0_2.c(b as androidx.lifecycle.l1_2)
            }
            3 -> {
                val _this_ = b as androidx.room.e0_2
                val connection: RoomDatabase = _this_.a
                // Returns true unless the database is in compatibility mode and is not yet open
                // internally.
                !connection.inCompatibilityMode() || connection.isOpenInternal()
            }
            4 -> {
                (b as Runnable).run()
                Unit
            }
            5 -> {
                val _this_ = b as Callable<*>
                _this_.call()
            }
            6 -> {
                val _this_ = b as DatabaseDriver
                // Opens an SQLite in-memory database, which exists only for the life of that
                // connection.
                _this_.open(":memory:")
            }
            7 -> {
                val _this_ = b as androidx.room.coroutines.p_2
                _this_.a.open(_this_.b)
            }
            8 -> {
                val _this_ = b as SqliteHelperConfig
                // Each call starts a fresh callback with no database attached. The helper is built
                // from the config's context, name and callback.
                val sQLiteOpenHelperCallback = SqliteHelperCallback()
                sQLiteOpenHelperCallback.database = null
                val helper: SQLiteOpenHelper = androidx.sqlite.db.framework.a_2(
                    _this_.context, _this_.name, sQLiteOpenHelperCallback, _this_.callback
                )
                // Write-ahead logging follows the config flag and is applied before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(_this_.writeAheadLoggingEnabled)
                helper
            }
            9 -> {
                ImageLoader.Builder.f(b as ImageLoader.Builder)
            }
            10 -> {
                ImageLoader.Builder.b(b as kotlin.coroutines.f_2)
            }
            11 -> {
                BitmapFactoryDecoder.a(b as BitmapFactoryDecoder)
            }
            12 -> {
                GifDecoder.a(b as GifDecoder)
            }
            13 -> {
                NetworkFetcher.Factory.a(b as ImageLoader)
            }
            14 -> {
                OkHttpNetworkFetcher.i(b as okhttp3.f_2.a_2)
            }
            15 -> {
                SvgDecoder.c(b as SvgDecoder)
            }
            16 -> {
                BaseActivity.createLoadingDialog(b as BaseActivity)
            }
            17 -> {
                val _this_ = b as CommonVideoViewV4
                // Builds a new VideoViewCallback for this view with selector 1.
                VideoViewCallback(_this_, 1)
            }
            18 -> {
                SkeletonMaskShimmer.d(b as View)
            }
            19 -> {
                SkeletonMaskShimmer.e(b as SkeletonMaskShimmer)
            }
            20 -> {
                DataBaseKT_Impl.createSearchHistoryDao(b as DataBaseKT_Impl)
            }
            21 -> {
                val _this_ = b as CreateArticleActivity
                Markwon.create(_this_)
            }
            22 -> {
                val _it_ = b as ImageStitchingActivity
                // The branch's result is whatever show() returns, which is Unit.
                Toast.makeText(_it_, "图片已交换", Toast.LENGTH_SHORT).show();
            }
            23 -> {
                val _this_: androidx.fragment.app.g0_2 = b as DiscoverChildFragment
                var entity: TabItemEntity? = null
                // From API 33 on, the item is read through TabItemBundles; older releases use the
                // deprecated getParcelable with the KEY_PARAM key. Both paths return null when the
                // fragment has no arguments.
                if (Build.VERSION.SDK_INT >= 33) {
                    val arguments = _this_.arguments
                    if (arguments != null) {
                        entity = TabItemBundles.getTabItem(arguments) as TabItemEntity?
                    }
                } else {
                    // 兼容老版本
                    val arguments = _this_.arguments
                    if (arguments != null) {
                        @Suppress("DEPRECATION")
                        entity = arguments.getParcelable<TabItemEntity>("KEY_PARAM")
                    }
                }
                entity
            }
            24 -> {
                // Performs the same lookup as the DiscoverChildFragment branch, applied to a
                // HotChildFragment.
                val _this_: androidx.fragment.app.g0_2 = b as HotChildFragment
                var entity: TabItemEntity? = null
                if (Build.VERSION.SDK_INT >= 33) {
                    val arguments = _this_.arguments
                    if (arguments != null) {
                        entity = TabItemBundles.getTabItem(arguments) as TabItemEntity?
                    }
                } else {
                    // 兼容老版本
                    val arguments = _this_.arguments
                    if (arguments != null) {
                        @Suppress("DEPRECATION")
                        entity = arguments.getParcelable<TabItemEntity>("KEY_PARAM")
                    }
                }
                entity
            }
            25 -> {
                val _this_ = b as RenewalManagementActivity
                // After the toast, the list reloads with LoadType.DEFAULT.
                CommonUtils.showToast("取消成功")
                _this_.loadData(LoadType.DEFAULT)
                Unit
            }
            26 -> {
                val mActivity = b as VipProductActivity
                val popup = VipAgreementConfirmPopup(mActivity)
                val info = PopupInfo()
                // Touching outside the popup does not close it, but the back key does.
                info.isDismissOnTouchOutside = false
                info.isDismissOnBackPressed = true
                // The navigation bar colour comes from colorPrimary, read through the popup's own
                // context.
                info.navigationBarColor = popup.context.getColor(com.yt.aispeed.R.color.colorPrimary)
                popup.popupInfo = info
                // A VipAgreementConfirmListener bound to the same activity handles the confirm
                // click. The configured popup is returned, not shown.
                popup.setOnConfirmClickListener(VipAgreementConfirmListener(mActivity))
                popup
            }
            27 -> {
                val _this_ = b as DubHistoryPopup
                val player = AudioPlayer()
                // Every call creates a new player, with a state listener bound to this popup.
                player.stateListener = DubHistoryPopupCallback(_this_)
                player
            }
            28 -> {
                // Returns the stored object as it is, with no cast.
                b
            }
            else -> {
                // Reached by any selector not matched above. It inflates the binding with the
                // host's own layoutInflater and returns it.
                val _this_ = b as ViewBindingHost
                val layoutInflater = _this_.layoutInflater
                _this_.getViewBinding(layoutInflater)
            }
        }
    }
