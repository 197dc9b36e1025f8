/*
 * Turns one Function1 class into many screen event handlers: the constructor's kind picks a
 * branch, and invoke casts its single argument to whatever that branch expects, such as a load
 * state, a list, a boolean, an int or a callback holder. The list-state branch drives the paging
 * footer and decides whether the example header adapter sits in the adapter helper. The
 * example-list branch fills or clears that header, and the works-list branch diffs the main
 * adapter. Other branches wire further Text2ImageCallback, Text2ImageAction and
 * ImageConfigSelectTask instances into panel callback holders, toggle the loading dialog, open
 * popups or request media permission. Every branch returns Unit, and an argument of the wrong type
 * fails with ClassCastException.
 */
package com.yt.aispeed.feature.create.text2img

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.ItemHeaderEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.PelraVikObjectFactory
import com.yt.aispeed.pop.panel.GenerateCallbackImpl
import com.yt.aispeed.pop.panel.PanelCallbackImpl
import com.yt.aispeed.router.FeatureType
import app.util2.PhoneUtils
import androidx.lifecycle.viewModelScope
import com.yt.aispeed.data.entity.PhotoAlbum
import kotlinx.coroutines.launch
import pagers.LoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState as LoadState2
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.databinding.TextToImageBinding

// 文生图界面的事件回调；按构造参数 kind 分发到具体分支
class Text2ImageCallback(val activity: Text2ImageActivity, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Any kind not matched below falls through to the final else branch, which treats p1 as the
     * state of a create-work request.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            15 ->
                run {
                    // A non-LoadState argument throws here; LoadingState and any unlisted state
                    // change nothing.
                    val state = p1 as LoadState
                    when (state) {
                        is IdleListState -> {
                            // With no adapter helper yet the idle state is ignored; otherwise
                            // paging is switched off so the footer cannot start another page load.
                            activity.mAdapterHelper?.let { helper ->
                                val loadMoreAdapter: LoadMoreAdapter? =
                                    helper.loadMoreAdapter as LoadMoreAdapter?
                                loadMoreAdapter?.isAutoLoadMore = false
                                loadMoreAdapter?.loadState = LoadState2.None
                            }
                        }

                        is LoadingState -> {
                        }

                        is SuccessState -> {
                            // A missing page info counts as not at the end, so load-more stays
                            // enabled.
                            val isEnd = state.pageInfo?.isLastPage ?: false
                            activity.mAdapterHelper?.let { helper ->
                                val loadMoreAdapter: LoadMoreAdapter? =
                                    helper.loadMoreAdapter as LoadMoreAdapter?
                                loadMoreAdapter?.isAutoLoadMore = !isEnd

                                // 列表为空时使用 Idle，否则用 NotLoading 表示是否已到末页
                                val homeState =
                                    if (activity.mText2ImgAdapter.items.isEmpty()) {
                                        LoadState2.None
                                    } else {
                                        LoadState2.NotLoading(isEnd)
                                    }
                                loadMoreAdapter?.loadState = homeState

                                // 示例头部的显示基于两个维度控制：
                                // 1. 作品列表为空
                                // 2. 没有更多数据了 (isEnd 为 true)
                                activity.mHeaderExampleAdapter?.let { header ->
                                    val shouldShowExamples =
                                        activity.mText2ImgAdapter.items.isEmpty() || isEnd
                                    // Checking membership first keeps the header from being added
                                    // twice or removed when it is absent.
                                    val isInList =
                                        helper.headers.contains(header)
                                    // A header whose item is null or whose example list is empty
                                    // is never added, so an empty example block cannot appear.
                                    val hasItems =
                                        header.item
                                            ?.isNotEmpty() == true

                                    // Example: two works with isEnd true give shouldShowExamples
                                    // true, so a filled header not yet in the helper is appended;
                                    // one work with isEnd false removes it; when neither condition
                                    // holds the helper is left unchanged.
                                    if (shouldShowExamples && !isInList && hasItems) {
                                        helper.addHeader(header)
                                    } else if (!shouldShowExamples && isInList) {
                                        helper.removeHeader(header)
                                    }
                                }
                            }
                        }

                        is ErrorState -> {
                            val errorState = state
                            // The page number is read from the view model: a failure on page 1
                            // keeps the footer Idle, while a failure on page 3, for example, sets
                            // Error(toLoadError(state)).
                            activity.mAdapterHelper?.let { helper ->
                                val loadState: LoadState2 = if (activity.getText2ImgViewModel().currentPage == 1) {
                                    // 首页: 保持 Idle
                                    LoadState2.None
                                } else {
                                    // 翻页: 显示错误
                                    LoadState2.Error(PhoneUtils.toLoadError(errorState))
                                }
                                val loadMoreAdapter: LoadMoreAdapter? =
                                    helper.loadMoreAdapter as LoadMoreAdapter?
                                loadMoreAdapter?.loadState = loadState

                                // 加载失败且列表中没有任何 adapter 时显示示例
                                activity.mHeaderExampleAdapter?.let { header ->
                                    if (helper.headers.isEmpty()) {
                                        // Unlike the success branch, this path only adds and never
                                        // removes the header, and only when the helper holds no
                                        // adapters at all.
                                        val hasItems =
                                            header.item
                                                ?.isNotEmpty() == true
                                        if (hasItems) helper.addHeader(header)
                                    }
                                }
                            }
                        }

                        else -> Unit
                    }
                }

            9 ->
                run {

                    // Null and empty lists both take the else path; a non-empty list replaces the
                    // header item and refreshes position 0.
                    val list = p1 as List<ExampleItem>?
                    if (!list.isNullOrEmpty()) {
                        activity.mHeaderExampleAdapter?.item = list
                        activity.mHeaderExampleAdapter?.notifyItemChanged(0)
                    } else {
                        // 数据为空时清空头部数据，并从 adapterHelper 中移除头部
                        val emptyEntity = null
                        activity.mHeaderExampleAdapter?.let { header ->
                            header.item = emptyEntity
                            header.notifyItemChanged(0)

                            // Removal is guarded by contains, so a header that was never added is
                            // left alone.
                            activity.mAdapterHelper?.let { helper ->
                                if (helper.headers.contains(header)) {
                                    helper.removeHeader(header)
                                }
                            }
                        }
                    }
                }

            10 ->
                run {
                    // Size selection is routed to kind 12 (media permission), video creation to
                    // kind 0, and confirm, close, retry and add-image to Text2ImageAction kinds 5
                    // to 8.
                    val panelCallback = p1 as PanelCallbackImpl
                    panelCallback.apply {
                        videoCallback = { Text2ImageCallback(activity, 0).invoke(it) }  // 视频生成回调
                        pickImageCallback = PelraVikObjectFactory(12)
                        sizeCallback = { Text2ImageCallback(activity, 12).invoke(it) }
                        gallaVelCallback = { item, position -> ImageConfigSelectTask(activity, 1).invoke(item, position) }
                        confirmCallback = { Text2ImageAction(activity, 5).invoke() }

                        closeCallback = { Text2ImageAction(activity, 6).invoke() }
                        retryCallback = { Text2ImageAction(activity, 7).invoke() }
                        addImageCallback = { Text2ImageAction(activity, 8).invoke() }
                    }
                }

            7 ->
                run {
                    activity.onInputFocus()
                }

            6 ->
                run {
                    // True shows the loading dialog without text; false dismisses it.
                    val isLoading = p1 as Boolean
                    if (isLoading) {

                        activity.showLoading(null)
                    } else {
                        activity.dismissLoading()
                    }
                }

            // Kinds 5 and 4 run the same steps: hide the second guide view, then focus the input.
            5 ->
                run {
                    (activity.mBinding as TextToImageBinding).guideImageTwo.visibility = View.GONE
                    activity.onInputFocus()
                }

            4 ->
                run {
                    (activity.mBinding as TextToImageBinding).guideImageTwo.visibility = View.GONE
                    activity.onInputFocus()
                }

            3 ->
                run {
                    activity.onInputFocus()
                }

            14 ->
                run {
                    // A null or empty list still submits an empty list, so the adapter clears
                    // instead of keeping stale works.
                    val list = p1 as List<MyWorks>?
                    if (list != null && list.isNotEmpty()) {
                        activity.mText2ImgAdapter.submitList(list)
                        // autoScroll is a one-shot flag, set by the create-success branch below
                        // and cleared here after a single scroll, so later refreshes keep the
                        // current position.
                        if (activity.autoScroll) {
                            activity.autoScroll = false
                            activity.scrollToLatest()
                        }
                        com.elvishew.xlog.XLog.d(
                            "Text2ImageActivity, 全量作品列表 Diff 刷新: ${list.size}"
                        )
                    } else {
                        activity.mText2ImgAdapter.submitList(emptyList())
                    }
                }

            11 ->
                run {

                    // The album goes to the panel that matches the current feature type; a hidden
                    // panel is shown and a visible one refreshed, and other feature types ignore
                    // it. A null dialog makes the isShow == false test fail, so the else call on
                    // it does nothing.
                    val photoAlbum = p1 as List<PhotoAlbum>
                    when (activity.featureType) {
                        FeatureType.TEXT2IMG -> {
                            activity.imagePanelDialog?.setPhotoAlbum(photoAlbum)
                            if (activity.imagePanelDialog?.isShow == false) {
                                activity.imagePanelDialog?.show()
                            } else {
                                activity.imagePanelDialog?.refreshPhotoAlbum()
                            }
                        }

                        FeatureType.IMG2VIDEO -> {
                            activity.img2VideoPanelDialog?.setPhotoAlbumList(photoAlbum)
                            if (activity.img2VideoPanelDialog?.isShow == false) {
                                activity.img2VideoPanelDialog?.show()
                            } else {
                                activity.img2VideoPanelDialog?.refreshPhotoAlbum()
                            }
                        }

                        else -> Unit
                    }
                }

            0 ->
                run {
                    // The config arrives through the video callback wired in kind 10 and is passed
                    // to generateVideo together with true.
                    val config = p1 as Img2VideoCreateConfig
                    activity.getText2ImgViewModel().run { viewModelScope.launch { generateVideo(config, true) } }
                }

            13 ->
                run {
                    // Only true opens the coin popup; false does nothing.
                    if (p1 as Boolean) {
                        activity.getCoinNotEnoughPopup().show()
                    }
                }

            2 ->
                run {

                    // Only true proceeds: KeyboardUtils.hideSoftInput runs with the activity before the VIP popup is
                    // shown.
                    if (p1 as Boolean) {
                        KeyboardUtils.hideSoftInput(activity)
                        activity.getVipProductPopup().show()
                    }
                }

            8 ->
                run {
                    // The int is passed straight to requestMediaPermission; kind 12 below does
                    // exactly the same.
                    val type = p1 as Int
                    activity.requestMediaPermission(type)
                }

            12 ->
                run {
                    val type = p1 as Int
                    activity.requestMediaPermission(type)
                }

            1 ->
                run {
                    // The generate panel gets back, cancel, reference-image, size and generate
                    // handlers; its size handler is kind 8 here, which also ends in
                    // requestMediaPermission.
                    val config = p1 as GenerateCallbackImpl
                    config.apply {
                        backCallback = { Text2ImageAction(activity, 2).invoke() }
                        cancelCallback = { Text2ImageAction(activity, 3).invoke() }
                        gallaVelCallback = { item, position -> ImageConfigSelectTask(activity, 0).invoke(item, position) }
                        sizeCallback = { Text2ImageCallback(activity, 8).invoke(it) }
                        generateCallback = TextGenerateTask(activity)
                    }
                }

            else ->
                run {
                    // The state is tested with separate ifs rather than a when; only LoadingState,
                    // SuccessState and ErrorState act, and anything else is ignored.
                    val state = p1 as LoadState

                    if (state is LoadingState) {
                        if (state.isShowLoading) {
                            val loadingMsg = state.loadingText
                            // An empty loading text becomes null, so showLoading receives no text
                            // rather than an empty label.
                            activity.showLoading(loadingMsg.takeIf { it.isNotEmpty() })
                        } else {
                            activity.dismissLoading()
                        }
                    }
                    if (state is SuccessState) {
                        activity.dismissLoading()
                        // A success with null data only dismisses loading and resets nothing; any
                        // template type that safeParse does not map to IMG2VIDEO resets the image
                        // panel.
                        val myWorks = state.data as MyWorks?
                        if (myWorks != null) {

                            // 根据不同的界面类型调用对应面板的清空方法
                            when (FeatureType.safeParse(myWorks.templateType)) {
                                FeatureType.IMG2VIDEO -> {
                                    activity.img2VideoPanelDialog?.resetPanel()
                                }

                                else -> {
                                    activity.imagePanelDialog?.resetPanel()
                                }
                            }

                            // 重置为初始化状态
                            (activity.mBinding as TextToImageBinding).run {
                                // Clearing the button text and re-showing the add button returns
                                // the bottom bar to typed input, which useInputText then selects.
                                bottomActionButton.text = ""
                                bottomActionButton.visibility = View.VISIBLE
                                addImage.visibility = View.VISIBLE // 恢复显示添加按钮

                                activity.useInputText = true
                                // 隐藏引导视图
                                guideImageOne.visibility = View.GONE
                                guideView.visibility = View.GONE
                                // Setting autoScroll before scrollToLatest lets the next
                                // works-list diff in kind 14 scroll once more when the new work
                                // arrives.
                                activity.autoScroll = true
                                activity.scrollToLatest()
                            }
                            XLog.d(
                                "Text2ImageActivity, 创建作品成功: ${myWorks.id}"
                            )
                        }
                    }
                    // Errors only dismiss the loading dialog in this branch.
                    if (state is ErrorState) {
                        activity.dismissLoading()
                    }
                }
        }
        return Unit
    }
}
