/*
 * Turns values from the activity's observed streams into UI updates for the image-to-video screen,
 * using one function class whose constructor mode picks how the incoming Any? is cast and handled.
 * Each mode casts without checking, so a value of the wrong type throws ClassCastException. Paging
 * load states drive the load-more footer and decide whether the example header sits above the
 * works list, while MODE_BATCH_EXAMPLE only fills that header's data. MODE_PANEL_DIALOG wires the
 * panel's callbacks and creates further instances of this class for the video and size modes.
 * State such as autoScroll, isExample and the adapters lives on the activity and is shared with
 * Img2VideoNewCallback.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.Img2VideoNewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.elvishew.xlog.XLog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.ItemHeaderEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.PelraVikObjectFactory
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.panel.PanelCallbackImpl
import com.chad.library.adapter4.loadState.LoadState as PageLoadState
import kotlinx.coroutines.launch
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState

/**
 * 分层观察者处理器
 * 根据 mode 区分不同的 observer 类型
 */
internal class Img2VideoNewObserver(
    private val activity: Img2VideoNewActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            MODE_LOAD_STATE -> {
                val state = p1 as LoadState
                // An idle list turns load-more off and resets the footer to Idle.
                if (state is IdleListState) {
                    activity.mAdapterHelper.loadMoreAdapter?.loadState = PageLoadState.None
                }
                if (state is LoadingState) {
                }
                if (state is SuccessState) {
                    val helper = activity.mAdapterHelper
                    if (helper != null) {
                        val pageInfo = state.pageInfo
                        // A missing pageInfo counts as not the last page, so load-more stays on.
                        val end = pageInfo?.isLastPage ?: false
                        val isEmptyList = activity.mWorkListAdapter.items.isEmpty()
                        // An empty list shows an Idle footer; otherwise the footer shows
                        // LoadNone(end). For example, a last page holding 3 items gives
                        // loadMoreEnabled false and LoadNone(true).
                        helper.loadMoreAdapter?.loadState =
                            if (isEmptyList) PageLoadState.None
                            else PageLoadState.NotLoading(end)
                        // 处理路由传入的示例
                        if (activity.getViewModel.entryMode == 1
                            && activity.isExample
                        ) {
                            // Cleared before the preset-words check, so the routed example is
                            // handled at most once, even when it has no preset words.
                            activity.isExample = false
                            val exampleItem = activity.routeParam?.exampleItem
                            if (exampleItem != null
                                && (exampleItem.presetWords != null
                                        || exampleItem.aiClassifySubclass?.presetWords != null)
                            ) {
                                activity.isExample = false
                                // Runs in lifecycleScope, so the work is cancelled if the activity
                                // is destroyed first.
                                activity.lifecycleScope.launch {
                                    activity.handleRouterExample(exampleItem)
                                }
                            }
                        }

                        // 控制Header的显示/隐藏
                        if (activity.mHeaderExampleAdapter != null) {
                            // The header is wanted when the list is empty or the last page is
                            // reached. For example, 10 items on the last page with examples
                            // available adds it, and 10 items with more pages to come removes it.
                            // Adding also needs example data; removing does not.
                            val isEmpty = activity.mWorkListAdapter.items.isEmpty() || end
                            val contains = activity.mAdapterHelper.headers.contains(activity.mHeaderExampleAdapter)
                            val hasData = activity.mHeaderExampleAdapter.item
                                ?.exampleList?.isNotEmpty() == true
                            if (isEmpty && !contains && hasData) {
                                activity.mAdapterHelper.addHeader(activity.mHeaderExampleAdapter)
                            } else if (!isEmpty && contains) {
                                activity.mAdapterHelper.removeHeader(activity.mHeaderExampleAdapter)
                            }
                        }
                    }
                }
                if (state is ErrorState) {
                    // In entryMode 1 an error resets the footer to Idle; in other modes the footer
                    // shows LoadError built from the error state.
                    if (activity.getViewModel.entryMode != 1) {
                        activity.mAdapterHelper.loadMoreAdapter?.loadState =
                            PageLoadState.Error(state.throwable ?: Exception(state.message))
                    } else {
                        activity.mAdapterHelper.loadMoreAdapter?.loadState = PageLoadState.None
                    }
                }
            }

            MODE_IS_LOADING -> {
                // true shows the loading UI with no text; false dismisses it.
                val isLoading = p1 as Boolean
                if (isLoading) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            MODE_BATCH_EXAMPLE -> {
                val exampleList = p1 as List<ExampleItem>?
                if (exampleList.isNullOrEmpty()) {
                    // A null or empty list clears the header's item, refreshes position 0, and
                    // removes the header if it is attached.
                    activity.mHeaderExampleAdapter?.let { headerAdapter ->
                        headerAdapter.item = null
                        headerAdapter.notifyItemChanged(0)
                        activity.mAdapterHelper?.let {
                            if (it.headers.contains(activity.mHeaderExampleAdapter)) {
                                // 示例为空时不显示 Header
                                it.removeHeader(activity.mHeaderExampleAdapter)
                            }
                        }
                    }
                } else {
                    // Only replaces the header data; the header itself is attached by the
                    // MODE_LOAD_STATE success branch when its conditions hold.
                    val headerEntity = ItemHeaderEntity(exampleList)
                    activity.mHeaderExampleAdapter?.let {
                        it.item = headerEntity
                        it.notifyItemChanged(0)
                    }
                }
            }

            MODE_VIP_VISIBILITY -> {
                val isVipVisible = p1 as Boolean

                // Only true acts; false leaves a VIP popup that is already showing as it is.
                if (isVipVisible) {
                    KeyboardUtils.hideSoftInput(activity)
                    activity.vipProductPopup.show()
                }
            }

            MODE_PANEL_DIALOG -> {
                val panelDialog = p1 as PanelCallbackImpl
                // The video and size callbacks are new instances of this class, so their values
                // come back through MODE_VIDEO_CALLBACK and MODE_SIZE_CHANGED below.
                panelDialog.videoCallback = Img2VideoNewObserver(activity, MODE_VIDEO_CALLBACK)
                panelDialog.pickImageCallback = PelraVikObjectFactory(11)
                panelDialog.sizeCallback = Img2VideoNewObserver(activity, MODE_SIZE_CHANGED)
                panelDialog.gallaVelCallback = GallaVelModelSelector(activity)
                panelDialog.confirmCallback = { Img2VideoNewDialogFactory(activity, 1).invoke() }
                panelDialog.closeCallback = { Img2VideoNewDialogFactory(activity, 2).invoke() }
                panelDialog.retryCallback = { Img2VideoNewDialogFactory(activity, 3).invoke() }
                panelDialog.addImageCallback = { Img2VideoNewDialogFactory(activity, 4).invoke() }
            }

            MODE_VIDEO_CALLBACK -> {
                // Clears the bottom action text, then starts creation with the config coming from
                // the panel.
                val config = p1 as Img2VideoCreateConfig
                (activity.mBinding as Img2VideoNewBinding).bottomActionTypeText.setText("")
                activity.getViewModel.startCreate(config, true)
            }

            MODE_SIZE_CHANGED -> {
                // The value is how many images the model still takes. Inside the request callback
                // of the READ_MEDIA_IMAGES permission request (whose two arguments are ignored) it
                // is stored and the album opens for that many; its picks come back as
                // MODE_PHOTO_ALBUM.
                val modelPos = p1 as Int
                XXPermissions.with(activity)
                    .permission(listOf(Permission.READ_MEDIA_IMAGES))
                    .request { _, _ ->
                    activity.getViewModel.setModelPosition(modelPos)
                    activity.photoAlbumPopup?.destroy()
                    activity.photoAlbumPopup = PhotoAlbumMultipleChoicePopup(activity, modelPos).apply {
                        setOnItemClickClickListener(Img2VideoNewObserver(this@Img2VideoNewObserver.activity, MODE_PHOTO_ALBUM))
                        setOnDisMissListener {}
                    }
                    XPopup.Builder(activity).asCustom(activity.photoAlbumPopup).show()
                }
            }

            MODE_HISTORY_WORKS -> {
                val list = p1 as List<MyWorks>?
                if (list.isNullOrEmpty()) {
                    // A null or empty list submits an empty list and leaves autoScroll set for a
                    // later non-empty list.
                    activity.mWorkListAdapter.submitList(emptyList<MyWorks>())
                } else {
                    activity.mWorkListAdapter.submitList(list)
                    if (activity.autoScroll) {
                        // autoScroll is cleared before scrolling, so one request causes one
                        // scroll.
                        activity.autoScroll = false
                        activity.scrollToLatest()
                    }
                    XLog.d("Img2VideoNewActivity, 全量作品列表 Diff 刷新: ${list.size}")
                }
            }

            MODE_PHOTO_ALBUM -> {
                val photoAlbumList = p1 as List<*>
                // Same show-or-refresh rule as after an image result; a null panelDialog turns
                // both calls into no-ops.
                activity.panelDialog?.setPhotoAlbumList(photoAlbumList)
                if (activity.panelDialog?.isShow == false) {
                    activity.panelDialog?.show()
                } else {
                    activity.panelDialog?.refresh()
                }
            }

            MODE_LOAD_MULTI_STATE -> {
                val multiState = p1 as LoadState

                // 处理加载状态
                if (multiState is LoadingState) {
                    if (multiState.isShowLoading) {
                        val loadingText = multiState.loadingText
                        // An empty loading text is passed as null.
                        activity.showLoading(loadingText.ifEmpty { null })
                    } else {
                        activity.dismissLoading()
                    }
                }

                // 处理成功状态 - 创建作品成功
                if (multiState is SuccessState) {
                    activity.dismissLoading()

                    // A success without a work only dismisses the loading UI.
                    val works = multiState.data as MyWorks?
                    if (works != null) {
                        activity.panelDialog?.resetInput()
                        (activity.mBinding as Img2VideoNewBinding).bottomActionTypeText.setText("")

                        // Marks the activity for a later refresh; this class never reads the flag
                        // back.
                        activity.pendingRefresh = true

                        // 恢复输入区域状态
                        (activity.mBinding as Img2VideoNewBinding).bottomActionTypeImageLayout.visibility = View.GONE
                        (activity.mBinding as Img2VideoNewBinding).bottomActionTypeText.visibility = View.VISIBLE

                        XLog.d("Img2VideoNewActivity, 创建作品成功: ${works.id}")

                        // Scrolls at once but leaves autoScroll true, so the next non-empty
                        // MODE_HISTORY_WORKS list scrolls again and then clears the flag.
                        activity.autoScroll = true
                        activity.scrollToLatest()
                    }
                }

                // 处理错误状态
                if (multiState is ErrorState) {
                    // An error only ends the loading UI; the panel input and bottom text are kept.
                    activity.dismissLoading()
                }
            }

            else -> {
                // Any mode without its own branch expects a Boolean; true shows
                // coinNotEnoughPopup, and false does nothing.
                val selected = p1 as Boolean
                if (selected) {
                    activity.coinNotEnoughPopup.show()
                }
            }
        }
    }

    /**
     * Modes 0 to 9 each have a branch; any other value falls to the Boolean else branch.
     */
    companion object {
        const val MODE_LOAD_STATE = 0
        const val MODE_IS_LOADING = 1
        const val MODE_BATCH_EXAMPLE = 2
        const val MODE_VIP_VISIBILITY = 3
        const val MODE_PANEL_DIALOG = 4
        const val MODE_VIDEO_CALLBACK = 5
        const val MODE_SIZE_CHANGED = 6
        const val MODE_HISTORY_WORKS = 7
        const val MODE_PHOTO_ALBUM = 8
        const val MODE_LOAD_MULTI_STATE = 9
    }
}
