/*
 * Bundles many unrelated callbacks into one function object, and invoke picks the callback by the
 * integer a. Each branch casts the captured object b, and the argument o, to the types that branch
 * expects. It then runs that callback body: a job completion handler, a snapshot read or creation
 * hook, a UI state observer, a click handler, or a string transform used while building toString
 * output. The branches share no state and touch only the object held in b. A mismatched pair of a
 * and b therefore fails with a ClassCastException at that branch's first cast. Callers must build
 * each instance with the selector that matches what they capture.
 */
package androidx.compose.runtime

import android.view.View
import androidx.collection.a0_2
import androidx.compose.runtime.snapshots.o_2
import androidx.compose.runtime.snapshots.u_2
import androidx.compose.runtime.snapshots.w_2
import androidx.compose.runtime.snapshots.z_2
import androidx.room.RoomDatabase
import androidx.room.g1_2
import coil3.SingletonImageLoader
import coil3.disk.DiskLruCache
import coil3.request.ImageRequest
import coil3.transform.Transformation
import com.drasalio.android.common.ui.state.LoadType
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.HotItemBean
import com.yt.aispeed.feature.create.imagestitching.ImageStitchingActivity
import com.yt.aispeed.feature.discover.DiscoverChildFragment
import com.yt.aispeed.feature.hot.child.HotChildFragment
import com.yt.aispeed.feature.message.SystemMessageActivity
import com.yt.aispeed.feature.mine.child.MyfavoritesFragment
import com.yt.aispeed.feature.preview.PreviewImageOrVideoViewModel
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.widget.CustomGSYVideoView2
import app.databinding.ActivitySystemMessageBinding
import app.databinding.CoinRechargeBinding
import app.databinding.CreateImageStitchingBinding
import app.databinding.FavoritesFragmentBinding
import app.databinding.FragmentDiscoverChildBinding
import app.databinding.FragmentHotChildBinding
import app.databinding.VipProductBinding
import constants.SerialDescriptorBuilder
import descriptors.TypeDescriptor
import filesystem.RecursiveListing
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import pagers.LoadMoreAdapter
import loadstate.FooterLoadState
import loadstate.FooterLoadStates
import paging.loadstate.LoadStateError
import paging.loadstate.LoadStateNotLoading
import okio.Path
import serializers.SerialDescriptorFactory
import sqlite.DatabaseHandle
import state.ErrorState
import state.IdleListState
import state.ListState
import state.LoadingState
import state.SuccessState
import app.util2.PhoneUtils
import waiters.LockWaiter
import java.io.IOException
import java.util.concurrent.CancellationException

// Shared callback body: [a] selects which callback runs and [b] holds the object it works on.
class g3_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Fixes the selector at 23, so invoke ignores its argument and passes null to c on the a_2
     * held in b. The waiter parameter only selects this overload and is not kept.
     */
    constructor(b: kotlinx.coroutines.sync.a_2, waiter: LockWaiter) : this(b, 23)

    /**
     * Returns Unit for branches that only cause side effects. Branch 2 returns the created
     * snapshot. Branches 5, 6, 7, 17 and 19 pass on whatever their delegate returns, and branches
     * 20, 21, 22 and the else branch return strings. Any selector not listed, 25 or otherwise,
     * falls into the else branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (this.a) {
            // Forwards the argument unchanged to a on the n0_2 in b and discards what it returns.
            0 -> {
                (this.b as n0_2).a(o)
                Unit
            }
            // Runs when the recomposer's effect job completes, with o as the job's cause (null on
            // normal completion). That cause is attached to one CancellationException, so both
            // paths below record the same exception object.
            1 -> {
                val recomposer = this.b as p3_2
                val throwable = o as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(throwable)
                // Holding the lock on b keeps the check of c and the state writes together, so
                // another thread holding that lock never sees them half done.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // With c present, ShuttingDown goes to t.k and the exception to c's a. q is
                    // cleared, then an i3_2 with selector 1, holding the recomposer and the
                    // original cause, is handed to r0.
                    if (runnerJob != null) {
                        recomposer.t.k(null, Recomposer.State.ShuttingDown)
                        runnerJob.a(cancellation)
                        recomposer.q = null
                        runnerJob.r0(i3_2(recomposer, throwable, 1))
                    } else {
                        // With no c, the exception is stored in d and ShutDown is passed to t
                        // directly, skipping the ShuttingDown step.
                        recomposer.d = cancellation
                        recomposer.t.k(null, Recomposer.State.ShutDown)
                    }
                }
                Unit
            }
            // Here b is a function that builds an o_2 snapshot from the u_2 argument. After it
            // returns, the shared w_2.d is replaced by the result of q applied to the snapshot's
            // g(), under the lock w_2.c, and the new snapshot is returned.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = this.b as (Any?) -> Any?
                val snapshot = function1.invoke(o as u_2) as o_2
                synchronized(w_2.c) {
                    w_2.d = w_2.d.q(snapshot.g())
                }
                snapshot
            }
            // Records the object o as read in the observer's current scope, under the observer's
            // lock g.
            3 -> {
                val observer = this.b as z_2
                synchronized(observer.g) {
                    // Both i and its b are asserted non-null, so this throws NullPointerException
                    // when no scope is set.
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var reads = scopeMap.c
                    // The reads set is created on the first read in a scope and registered in f
                    // for that scope. Later reads in the same scope then reuse it instead of
                    // replacing it.
                    if (reads == null) {
                        reads = a0_2()
                        scopeMap.c = reads
                        scopeMap.f.j(scope, reads)
                    }
                    scopeMap.c(o, token, scope, reads)
                }
                Unit
            }
            // Stores the received DatabaseHandle in h_2 of the captured g1_2.
            4 -> {
                (this.b as g1_2).h_2 = o as DatabaseHandle
                Unit
            }
            // Returns whatever createOpenHelper builds from the argument o.
            5 -> (this.b as RoomDatabase).createOpenHelper(o as androidx.room.h)
            6 -> DiskLruCache.a(this.b as DiskLruCache, o as IOException)
            7 -> coil3.request.a(this.b as Ref.IntRef, o as Transformation)
            // Flips the selection indicator on each call, so repeated clicks alternate between
            // selected and unselected.
            8 -> {
                val coinRechargeBinding = this.b as CoinRechargeBinding
                val ivSelection = coinRechargeBinding.ivSelection
                ivSelection.isSelected = !ivSelection.isSelected
                Unit
            }
            // Closes the image stitching screen.
            9 -> {
                val imageStitchingActivity = this.b as ImageStitchingActivity
                imageStitchingActivity.finish()
                Unit
            }
            // Asks the image editor in the binding to lay itself out again.
            10 -> {
                val createImageStitchingBinding = this.b as CreateImageStitchingBinding
                createImageStitchingBinding.imageEditor.setLayout()
                Unit
            }
            // Renders a ListState into the discover fragment's loading view, empty view, refresh
            // layout and trailing load-more footer. footerState starts as NONE and changes only on
            // a non-empty success or on a failed page other than 1. Every binding access asserts
            // _binding non-null, so this throws if it runs after the view binding is cleared.
            11 -> {
                val discoverChildFragment = this.b as DiscoverChildFragment
                val listState = o as ListState?
                var footerState: FooterLoadState = FooterLoadStates.NONE
                // Idle turns off load-more and resets the footer to NONE. It hides the empty and
                // loading views (8 is View.GONE) and re-enables pull-to-refresh.
                if (listState == IdleListState) {
                    val loadMoreAdapter = discoverChildFragment.mAdapterHelper.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.loadMoreEnabled = false
                    }
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.updateLoadState(footerState)
                    }
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility = 8
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.hide()
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.setEnableRefresh(true)
                } else if (listState is LoadingState) {
                    val type = listState.type
                    // A DEFAULT load turns off load-more and pull-to-refresh, shows the
                    // full-screen loading view and hides the empty view.
                    if (type == LoadType.DEFAULT) {
                        val adapterHelper = discoverChildFragment.mAdapterHelper
                        val loadMoreAdapter2 = adapterHelper.trailingAdapter as LoadMoreAdapter?
                        if (loadMoreAdapter2 != null) {
                            loadMoreAdapter2.loadMoreEnabled = false
                        }
                        if (loadMoreAdapter2 != null) {
                            loadMoreAdapter2.updateLoadState(footerState)
                        }
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.setEnableRefresh(false)
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.show()
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility = 8
                    }
                    // A REFRESH keeps pull-to-refresh on. It shows the full-screen loader only on
                    // page 1 with no items and the loader not already visible (0 is View.VISIBLE).
                    // For example, page 1 with 0 items shows it, and page 1 with 5 items leaves
                    // only the pull indicator.
                    if (type == LoadType.REFRESH) {
                        val adapterHelper2 = discoverChildFragment.mAdapterHelper
                        val loadMoreAdapter3 = adapterHelper2.trailingAdapter as LoadMoreAdapter?
                        if (loadMoreAdapter3 != null) {
                            loadMoreAdapter3.loadMoreEnabled = false
                        }
                        if (loadMoreAdapter3 != null) {
                            loadMoreAdapter3.updateLoadState(footerState)
                        }
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.setEnableRefresh(true)
                        if (discoverChildFragment.viewModel.page == 1) {
                            if (discoverChildFragment.mAdapter.items.isEmpty()) {
                                if ((discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.visibility != 0) {
                                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility = 8
                                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.show()
                                }
                            }
                        }
                    }
                } else if (listState is SuccessState) {
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.hide()
                    // On success the loader is hidden, and a pull refresh still in progress is
                    // finished as successful before refresh is re-enabled.
                    if ((discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.isRefreshing) {
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.finishRefresh(true)
                    }
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.setEnableRefresh(true)
                    val data = listState.data
                    // Page 1 replaces the list, and later pages append. For example, page 2 with
                    // 20 new items on top of 20 gives 40. Null data on a later page changes
                    // nothing.
                    if (PhoneUtils.getPage(listState) == 1) {
                        discoverChildFragment.mAdapter.submitList(data as List<Nothing>?, null)
                    } else if (data != null && PhoneUtils.getPage(listState) > 1) {
                        discoverChildFragment.mAdapter.addAll(data as Collection<Nothing>)
                    }
                    val loadMoreAdapter4 = discoverChildFragment.mAdapterHelper.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter4 != null) {
                        // Load-more stays enabled only while the state reports more pages.
                        loadMoreAdapter4.loadMoreEnabled = PhoneUtils.hasMore(listState)
                    }
                    val loadMoreAdapter5 = discoverChildFragment.mAdapterHelper.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter5 != null) {
                        loadMoreAdapter5.onDataChanged()
                    }
                    val adapterHelper3 = discoverChildFragment.mAdapterHelper
                    // The empty view is shown only when the adapter ends up empty, and visibility
                    // is written only when it actually changes.
                    if (discoverChildFragment.mAdapter.items.isEmpty()) {
                        if ((discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility != 0) {
                            (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility = 0
                        }
                    } else {
                        if ((discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility == 0) {
                            (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility = 8
                        }
                        // With items present the footer becomes NotLoading, flagged with the
                        // inverse of hasMore. For example, no more pages gives
                        // LoadStateNotLoading(true).
                        footerState = LoadStateNotLoading(!PhoneUtils.hasMore(listState))
                    }
                    val loadMoreAdapter6 = adapterHelper3.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter6 != null) {
                        loadMoreAdapter6.updateLoadState(footerState)
                    }
                } else {
                    // Any state other than the four handled kinds throws
                    // NoWhenBranchMatchedException.
                    if (listState !is ErrorState) {
                        throw NoWhenBranchMatchedException()
                    }
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.setEnableRefresh(true)
                    // An active pull refresh is finished as failed.
                    if ((discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.isRefreshing) {
                        (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).refreshLayout.finishRefresh(false)
                    }
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).loadingView.hide()
                    val adapterHelper4 = discoverChildFragment.mAdapterHelper
                    // A failed page 1 keeps the footer at NONE and relies on the empty view, which
                    // is shown only if the list is empty. A failed later page keeps the loaded
                    // items and shows the error in the footer; for example, page 3 failing shows
                    // LoadStateError below the first two pages.
                    if (discoverChildFragment.viewModel.page != 1) {
                        footerState = LoadStateError(PhoneUtils.getError(listState))
                    }
                    val loadMoreAdapter7 = adapterHelper4.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter7 != null) {
                        loadMoreAdapter7.updateLoadState(footerState)
                    }
                    (discoverChildFragment._binding!! as FragmentDiscoverChildBinding).emptyView.visibility =
                        if (discoverChildFragment.viewModel.page == 1 && discoverChildFragment.mAdapter.items.isEmpty()) 0 else 8
                }
                Unit
            }
            // Handles a HotItemBean result, or null, for the hot list. The loader and refresh
            // indicator are stopped first, whatever the outcome.
            12 -> {
                val hotChildFragment = this.b as HotChildFragment
                val hotItemBean = o as HotItemBean?
                (hotChildFragment._binding!! as FragmentHotChildBinding).loadingView.hide()
                (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.finishRefresh()
                if (hotItemBean != null) {
                    // Page 1 replaces the list, and later pages append the received items.
                    if (hotChildFragment.page == 1) {
                        hotChildFragment.adapter.submitList(hotItemBean.item, null)
                    } else {
                        hotChildFragment.adapter.addAll(hotItemBean.item)
                    }
                    // On page 1 a total under 10 turns load-more off, and anything else turns it
                    // on. For example, total 7 turns it off and total 25 turns it on. Later pages
                    // keep it on while the adapter holds fewer items than total: 20 of 25 keeps it
                    // on, 25 of 25 turns it off.
                    if (hotChildFragment.page == 1) {
                        if (hotItemBean.total < 10) {
                            (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.setEnableLoadMore(false)
                        } else {
                            (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.setEnableLoadMore(true)
                        }
                    } else if (hotChildFragment.adapter.items.size < hotItemBean.total) {
                        (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.setEnableLoadMore(true)
                    } else {
                        (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.setEnableLoadMore(false)
                    }
                } else if (hotChildFragment.page == 1) {
                    // A null result on page 1 clears the list but leaves load-more on, while a
                    // null result on a later page leaves the list as it is. The empty view then
                    // follows whether the adapter is empty.
                    hotChildFragment.adapter.submitList(emptyList(), null)
                    (hotChildFragment._binding!! as FragmentHotChildBinding).refreshLayout.setEnableLoadMore(true)
                }
                (hotChildFragment._binding!! as FragmentHotChildBinding).emptyView.visibility =
                    if (hotChildFragment.adapter.items.isEmpty()) 0 else 8
                Unit
            }
            // Renders message list states for the system message screen. o is cast to a non-null
            // ListState, so a null emission throws.
            13 -> {
                val systemMessageActivity = this.b as SystemMessageActivity
                val listState = o as ListState
                // Idle dismisses any loading dialog, turns load-more off and resets the footer.
                if (listState is IdleListState) {
                    systemMessageActivity.dismissLoading()
                    systemMessageActivity.setLoadMoreEnabled(false)
                    systemMessageActivity.resetLoadState()
                }
                if (listState is LoadingState) {
                    // The blocking loader appears only when the state asks for it and no messages
                    // are loaded yet; otherwise any loader is dismissed.
                    if (listState.isShowLoading && systemMessageActivity.viewModel.messageList.isEmpty()) {
                        systemMessageActivity.showLoading(null)
                    } else {
                        systemMessageActivity.dismissLoading()
                    }
                    // Only a LOAD_MORE request keeps load-more on and leaves the footer untouched.
                    if (listState.type != LoadType.LOAD_MORE) {
                        systemMessageActivity.setLoadMoreEnabled(false)
                        systemMessageActivity.resetLoadState()
                    }
                }
                if (listState is SuccessState) {
                    val data = listState.data
                    if ((systemMessageActivity.mBinding as ActivitySystemMessageBinding).refreshLayout.isRefreshing) {
                        (systemMessageActivity.mBinding as ActivitySystemMessageBinding).refreshLayout.finishRefresh(true)
                    }
                    systemMessageActivity.dismissLoading()
                    // Every successful load sets the activity result to RESULT_OK (-1).
                    systemMessageActivity.setResult(-1)
                    // Success always submits the complete list rather than appending. The data is
                    // then cast to a non-null collection, so null data throws on the next line.
                    systemMessageActivity.contentAdapter.submitList(data as List<Nothing>?, null)
                    systemMessageActivity.setLoadMoreEnabled(true)
                    // The first flag says whether any messages arrived, and the second whether
                    // more pages remain.
                    systemMessageActivity.updateLoadMoreState(!(data as Collection<*>).isEmpty(), PhoneUtils.hasMore(listState))
                    val loadMoreAdapter8 = systemMessageActivity.mAdapterHelper.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter8 != null) {
                        loadMoreAdapter8.onDataChanged()
                    }
                }
                if (listState is ErrorState) {
                    if ((systemMessageActivity.mBinding as ActivitySystemMessageBinding).refreshLayout.isRefreshing) {
                        (systemMessageActivity.mBinding as ActivitySystemMessageBinding).refreshLayout.finishRefresh(false)
                    }
                    systemMessageActivity.dismissLoading()
                    systemMessageActivity.setLoadMoreEnabled(true)
                    val adapterHelper5 = systemMessageActivity.mAdapterHelper
                    // The footer shows the error only when the view model's own loadType, not the
                    // state's, is LOAD_MORE; otherwise it resets to NONE.
                    val footerState: FooterLoadState =
                        if (systemMessageActivity.viewModel.loadType == LoadType.LOAD_MORE) LoadStateError(PhoneUtils.getError(listState)) else FooterLoadStates.NONE
                    val loadMoreAdapter9 = adapterHelper5.trailingAdapter as LoadMoreAdapter?
                    if (loadMoreAdapter9 != null) {
                        loadMoreAdapter9.updateLoadState(footerState)
                    }
                }
                Unit
            }
            // Applies the same rules as the hot list to the favourites fragment. Page 1 replaces
            // and later pages append. Load-more follows the total threshold of 10 on page 1 and
            // the size-against-total check after that.
            14 -> {
                val myfavoritesFragment = this.b as MyfavoritesFragment
                val hotItemBean2 = o as HotItemBean?
                (myfavoritesFragment._binding!! as FavoritesFragmentBinding).loadingView.hide()
                (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.finishRefresh()
                if (hotItemBean2 != null) {
                    if (myfavoritesFragment.page == 1) {
                        myfavoritesFragment.adapter.submitList(hotItemBean2.item, null)
                    } else {
                        myfavoritesFragment.adapter.addAll(hotItemBean2.item)
                    }
                    if (myfavoritesFragment.page == 1) {
                        if (hotItemBean2.total < 10) {
                            (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.setEnableLoadMore(false)
                        } else {
                            (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.setEnableLoadMore(true)
                        }
                    } else if (myfavoritesFragment.adapter.items.size < hotItemBean2.total) {
                        (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.setEnableLoadMore(true)
                    } else {
                        (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.setEnableLoadMore(false)
                    }
                } else if (myfavoritesFragment.page == 1) {
                    myfavoritesFragment.adapter.submitList(emptyList(), null)
                    (myfavoritesFragment._binding!! as FavoritesFragmentBinding).refreshLayout.setEnableLoadMore(true)
                }
                (myfavoritesFragment._binding!! as FavoritesFragmentBinding).emptyView.visibility =
                    if (myfavoritesFragment.adapter.items.isEmpty()) 0 else 8
                Unit
            }
            // Passes the download event, possibly null, on to the view model's mutableResult.
            15 -> {
                (this.b as PreviewImageOrVideoViewModel).mutableResult.dispatch(o as DownloadEvent?)
                Unit
            }
            // Flips the product selection indicator on each call.
            16 -> {
                val vipProductBinding = this.b as VipProductBinding
                val selectionIv = vipProductBinding.selectionIv
                selectionIv.isSelected = !selectionIv.isSelected
                Unit
            }
            // Returns whatever handleBackClick returns for the clicked view.
            17 -> WebViewActivity.handleBackClick(this.b as WebViewActivity, o as View)
            // muted holds the state before the click. The shared player mute is set to the
            // opposite, and the matching voice icon is loaded. The flag is flipped last so it
            // matches the new state.
            18 -> {
                val customGSYVideoView2 = this.b as CustomGSYVideoView2
                // Unmuting shows icon_open_voice. If the binding or voiceImage is null, the icon
                // is skipped, but the mute setting and the flag still change.
                if (customGSYVideoView2.muted) {
                    GSYVideoManager.instance().setNeedMute(false)
                    val binding = customGSYVideoView2.binding
                    if (binding != null) {
                        val voiceImage = binding.voiceImage
                        if (voiceImage != null) {
                            val icon: Int = R.drawable.icon_open_voice
                            val loader = SingletonImageLoader.get(voiceImage.context)
                            val builder = ImageRequest.Builder(voiceImage.context)
                            com.tencent.mm.opensdk.channel.a_2.q(builder, icon, voiceImage, loader)
                        }
                    }
                } else {
                    // Muting shows icon_close_voice through the same image loading steps.
                    GSYVideoManager.instance().setNeedMute(true)
                    val binding = customGSYVideoView2.binding
                    if (binding != null) {
                        val voiceImage = binding.voiceImage
                        if (voiceImage != null) {
                            val icon: Int = R.drawable.icon_close_voice
                            val loader = SingletonImageLoader.get(voiceImage.context)
                            val builder = ImageRequest.Builder(voiceImage.context)
                            com.tencent.mm.opensdk.channel.a_2.q(builder, icon, voiceImage, loader)
                        }
                    }
                }
                customGSYVideoView2.muted = !customGSYVideoView2.muted
                Unit
            }
            // Reports each listed path, tagged with the operation name listRecursively.
            19 -> (this.b as RecursiveListing).onPathResult(o as Path, "listRecursively")
            // Renders one collection element for toString. An element that is the collection
            // itself becomes "(this Collection)", so a self-containing collection does not recurse
            // forever. A null element renders as "null".
            20 -> if (o === this.b) "(this Collection)" else o.toString()
            // Renders one map entry as key=value. A key or value that is the map itself, compared
            // by identity, becomes "(this Map)". For example, a map holding itself under key a
            // renders that entry as "a=(this Map)".
            21 -> {
                val map = this.b
                val entry = o as Map.Entry<*, *>
                val sb = StringBuilder()
                var key = entry.key
                if (key === map) {
                    key = "(this Map)"
                }
                sb.append(key)
                sb.append('=')
                var value = entry.value
                if (value === map) {
                    value = "(this Map)"
                }
                sb.append(value)
                sb.toString()
            }
            // Renders a type projection. A null variance is the star projection and gives "*".
            22 -> {
                val kTypeProjection = o as KTypeProjection
                if (kTypeProjection.variance == null) {
                    "*"
                } else {
                    val type = kTypeProjection.type
                    // The type text comes from w_2's a when the type is a w_2, and from its
                    // toString otherwise.
                    val typeReference = type as? kotlin.jvm.internal.w_2
                    var typeName = typeReference?.a(true)
                    if (typeName == null) {
                        typeName = kTypeProjection.type.toString()
                    }
                    // The variance adds a prefix: for example, an OUT projection whose type
                    // renders as T gives "out T", and INVARIANT gives "T" unchanged.
                    when (kTypeProjection.variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in " + typeName
                        KVariance.OUT -> "out " + typeName
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Ignores o and passes null to c on the a_2 captured by the secondary constructor.
            23 -> {
                (this.b as kotlinx.coroutines.sync.a_2).c(null)
                Unit
            }
            // Copies the factory's annotations onto the descriptor builder being configured.
            24 -> {
                val factory = this.b as SerialDescriptorFactory
                val builder = o as SerialDescriptorBuilder
                builder.classAnnotations = factory.annotations
                Unit
            }
            else -> {
                // Here o is an element index into the TypeDescriptor in b, and the result is
                // "name: serialName". For example, index 0 named id, whose descriptor's serial
                // name is S, gives "id: S".
                val descriptor = this.b
                val intValue = o as Int
                (descriptor as TypeDescriptor).getElementName(intValue) + ": " +
                    (descriptor as TypeDescriptor).getElementDescriptor(intValue).getSerialName()
            }
        }
    }
}
