/*
 * Shows a bottom sheet listing the user's dub history, where a record can be previewed, selected,
 * renamed or deleted, and the selected one is handed back to the caller. A recycler joins the
 * record adapter and a load-more footer through AdapterHelper. Records load from the server into
 * mLists, starting at page 1, each time the popup is about to show. One AudioPlayer plays
 * previews. Each record's isPlaying flag shows which preview is active, and stopAllPlaying clears
 * every flag whenever playback stops, a reload starts or the sheet closes.
 */
package com.yt.aispeed.pop.ai_broadcast

import com.yt.aispeed.feature.mine.child.WorkItemActionListener
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.entity.TimbreBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.AudioPlayer
import com.yt.aispeed.widget.CommonEmptyView
import app.databinding.SelectDubPopupBinding
import errors.errorMessage
import helper.AdapterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter4.loadState.LoadState
import pagers.LoadMoreAdapter
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import kotlin.jvm.internal.Ref
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils.showToast
import app.ui2.hide
import app.ui2.ViewUtils.setDebouncedClickListener as onSingleClick
import app.ui2.show
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Bottom sheet hosted by the broadcast video activity. confirm receives the chosen record on
 * commit, and delId receives the id of a record after the server confirms its deletion.
 */
class DubHistoryPopup(
    activity: AIOralBroadcastVideoNewActivity,
    val confirm: (bean: TimbreDubBean) -> Unit,
    val delId: (id: String) -> Unit,
) : BottomPopupView(activity) {
    /**
     * Bound in onCreate, so no view may be touched before it runs.
     */
    lateinit var mViewBinding: SelectDubPopupBinding
    // 音色列表adapter
    lateinit var mAudioGenerateAdapter: DubHistoryAdapter
    /**
     * Joins the record adapter and the load-more adapter into the single adapter given to the
     * recycler.
     */
    private lateinit var mAdapterHelper: AdapterHelper
    /**
     * Created lazily on first use, so destroy() still creates a player if nothing was ever
     * previewed.
     */
    private val mAudioPlayer: AudioPlayer by lazy {
        AudioPlayer()
    }
    //是否删除模式
    var deleteMode = false
    /**
     * Records gathered across pages. It is cleared on every full reload, and the commit button
     * reads the selection from it.
     */
    var mLists: ArrayList<TimbreDubBean>? = ArrayList()
    /**
     * Page counter, which getData resets to 1 before fetching again.
     */
    var currentPage = 1
    /**
     * 200 records per request, so one request usually covers the whole history.
     */
    val PAGE_SIZE = 200

    override fun getImplLayoutId(): Int {
        return R.layout.select_dub_popup
    }

    //初始化
    override fun onCreate() {
        // The delete-mode toggle below copies the new mode onto every record's showDel flag, then
        // redraws every row so the delete icons appear or disappear together.
        super.onCreate()
        mViewBinding = SelectDubPopupBinding.bind(popupImplView)
        onSingleClick(mViewBinding.ivClose) {
            dismiss()
        }
        // 切换删除模式
        onSingleClick(mViewBinding.rightTv) {
            deleteMode = !deleteMode
            mLists?.forEach {
                it.showDel = deleteMode
            }
            mAudioGenerateAdapter.notifyItemRangeChanged(0, mAudioGenerateAdapter.itemCount)
        }
        // Row clicks and the select checkbox both clear every item's selected flag before setting
        // the tapped one, so at most one row is selected through the UI.
        mAudioGenerateAdapter = DubHistoryAdapter().apply {
            setAnimation(false)
            submitListRefresh(mLists, null)
            emptyView = CommonEmptyView(mViewBinding.rv.context)
            // 选择换音色
            addOnItemChildClickListener(R.id.cb_select, WorkItemActionListener(this, 2))
            // 编辑标题
            addOnChildClickListener(R.id.iv_edit) { adapter, _, position ->
                val item = adapter.getItem(position) as TimbreDubBean? ?: return@addOnChildClickListener
                editTimbreTitle(item.id.toString())
            }
            // 试听
            addOnChildClickListener(R.id.RLinearLayout) { adapter, _, position ->
                val item = adapter.getItem(position) as TimbreDubBean? ?: return@addOnChildClickListener
                // Tapping the playing row stops it. Any other tap first clears every playing flag,
                // then starts this row's url and flags only this row, so one preview plays at a
                // time.
                if (item.isPlaying) {
                    stopAllPlaying()
                    mAudioPlayer.pauseByUser()
                } else {
                    stopAllPlaying()
                    mAudioPlayer.play(this.context, item.url ?: return@addOnChildClickListener, 8)
                    item.isPlaying = true
                    this.notifyItemRangeChanged(0, itemCount)
                }
            }
            // 删除
            addOnChildClickListener(R.id.img_del) { adapter, _, position ->
                val item = adapter.getItem(position) as TimbreDubBean? ?: return@addOnChildClickListener
                delTimbre(item.id.toString())
            }

            setOnItemClickListener { adapter, view, position ->
                onItemClick(this@DubHistoryPopup, this, adapter, view, position)
            }
        }
        // The footer never loads on every scroll. preLoadNumber 5 asks it to trigger five rows
        // before the end, and it starts in the None state.
        val loadMoreAdapter = LoadMoreAdapter()
        // The load-more callback receives this popup, so it can reach the public paging members.
        loadMoreAdapter.onLoadMore = DubHistoryPopupCallback(this@DubHistoryPopup)::onSelect
        mAdapterHelper = AdapterHelper(mAudioGenerateAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = LoadState.None
        // The recycler must get the concatenated adapter, not the record adapter alone, so the
        // footer is shown.
        mViewBinding.rv.adapter = mAdapterHelper.adapter
        // 使用选中的配音
        onSingleClick(mViewBinding.tvCommit) {
            // If nothing is selected, confirm is skipped and the sheet still closes.
            mLists?.firstOrNull { it.selected }?.let {
                confirm(it)
            }
            dismiss()
        }
    }


    /**
     * Full reload, used before each show and after a rename or delete, so the list always restarts
     * from page 1 with no stale rows.
     */
    private fun getData() {
        mLists?.clear()
        mAudioGenerateAdapter.notifyDataSetChanged() // the rows shown are gone until the reload ends
        currentPage = 1
        getDataByPage(currentPage)
    }


    override fun beforeShow() {
        super.beforeShow()
        // Fetches before the sheet appears, so it opens with current data.
        getData()
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getDataByPage(currentPage: Int) {
        mAudioPlayer.pauseByUser()
        stopAllPlaying()
        lifecycleScope.launch {
            RxHttp.get("/api/v1/broadcast/timbre/dub/log")
                .addQuery("pageSize", PAGE_SIZE.toString())
                .addQuery("page", currentPage.toString())
                .toAwait(BaseRxHttp.wrapResponseParser<TimbreBean>(typeOf<TimbreBean>().javaType))
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { req ->
                    if (req.data?.isEmpty() == true) {
                        if (mLists.isNullOrEmpty()) {
                            mViewBinding.emptyView.show()
                        }
                        return@launch
                    }
                    req.data?.forEach {
                        // Newly fetched rows take the current delete mode, so they match rows
                        // already shown.
                        it?.showDel = deleteMode
                    }
                    req.data?.let {
                        // Marks the first record of the fetched page as selected when no record is
                        // selected yet, so commit has a default choice.
                        if (mLists?.none { bean -> bean.selected } == true) {
                            it[0]?.selected = true
                        }
                    }
                    mLists?.addAll(req.data?.filterNotNull() ?: emptyList())
                    if (mLists.isNullOrEmpty()) {
                        mViewBinding.emptyView.show()
                    } else {
                        mViewBinding.emptyView.hide()
                        val lp = mViewBinding.rv.layoutParams
                        if (lp != null) {
                            // The height depends on this page's size. For example, 7 records give
                            // 470dp and 3 records give 278dp, so a short list does not leave a
                            // tall empty sheet.
                            lp.height = if (req.data?.size!! >= 5) {
                                SizeUtils.dp2px(470f)
                            } else {
                                SizeUtils.dp2px(278f)
                            }
                            mViewBinding.rv.requestLayout()
                        }

                    }
                    // Full refresh because the list was both cleared and appended.
                    mAudioGenerateAdapter.notifyDataSetChanged()
                }
                .onFailure {
                    showToast(it.errorMessage())
                }
        }
    }

    // 修改配音名称
    private fun editTimbreTitle(timbreId: String) {
        // TimbreTitleCallback saves the entered title through editTimbreTitleBlock.
        val editPop = EditFlimTitlePop(context, TimbreTitleCallback(this, timbreId))

        // The edit popup is destroyed on dismiss and moves up with the keyboard. It ignores
        // outside taps, so a half-typed title is not lost.
        XPopup.Builder(context).enableDrag(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(true)
            .dismissOnTouchOutside(false)
            .asCustom(
                editPop
            ).show()
    }

    /**
     * The entered title goes in the ninth argument of CreateCommonParam, and the rest are null.
     * The params are sent as form fields in a PUT to the record's path.
     */
    internal val editTimbreTitleBlock: suspend (String, String, DubHistoryPopup) -> Unit = { title, timbreId, _ ->
        val param = CreateCommonParam(null, null, null, null, null, null, null, null, title)
        RxHttp.putForm("/api/v1/broadcast/timbre/dub/$timbreId")
            .addAll(param.toMap())
            .toAwait(BaseRxHttp.wrapResponseParser<String>(String::class.java))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess {
                AnalyticsReporter.reportEvent("speed_koubo_dubbingHistoryNameSave_click")
                // Reloads from the server instead of editing the row in place.
                getData()
            }
            .onFailure {
                showToast(it.errorMessage())
            }
    }

    // 确认后删除配音记录
    private fun delTimbre(timbreId: String) {
        // A single-id list, placed in the twentieth argument of CreateCommonParam, so the DELETE
        // form carries the id as a list.
        val lists = arrayListOf(timbreId)
        XPopup.Builder(context)
            .asCustom(
                ConfirmBottomDialog(context).apply {
                    // Playback stops before the request, so a deleted record is not left playing.
                    onCancelCallback = { _, _ ->
                        mAudioPlayer.pauseByUser()
                        stopAllPlaying()
                        lifecycle.coroutineScope.launch {
                            val param = CreateCommonParam(
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, lists
                            )
                            RxHttp.deleteForm("/api/v1/broadcast/timbre/dub/log")
                                .addAll(param.toMap())
                                .toAwait(BaseRxHttp.wrapResponseParser<TimbreBean>(TimbreBean::class.java))
                                .flowOn(Dispatchers.IO)
                                .awaitResult()
                                .onSuccess {
                                    // Refreshes the list before telling the caller which id was
                                    // removed.
                                    getData()
                                    delId.invoke(timbreId)
                                    dismiss()
                                }
                                .onFailure {
                                    showToast(it.errorMessage())
                                    dismiss()
                                }
                        }
                        AnalyticsReporter.reportEvent(
                            "speed_koubo_dubbingHistoryNameDelate_click",
                            ExtraParams(null, null, "确定")
                        )
                    }
                }
            ).show()
    }

    override fun destroy() {
        // The player is released only here. dismiss merely pauses it, so the sheet can be shown
        // again and reuse it.
        super.destroy()
        // 在弹窗销毁时释放播放器资源
        mAudioPlayer.destroy()
    }

    override fun dismiss() {
        // After closing, audio is paused and the playing flags are cleared, so no row looks active
        // when the sheet shows again.
        super.dismiss()
        mAudioPlayer.pauseByUser()
        stopAllPlaying()
    }

    /**
     * Uses the system pause path, and resumePlayer is its counterpart. The user pause calls
     * elsewhere in this class are separate.
     */
    fun pausePlayer() {
        mAudioPlayer.pauseBySystem()
    }

    fun resumePlayer() {
        mAudioPlayer.resumeAfterSystemPause()
    }

    fun stopAllPlaying() {
        // Guards calls made before onCreate has built the adapter.
        if (this::mAudioGenerateAdapter.isInitialized) {
            for (item in mAudioGenerateAdapter.items) {
                item.isPlaying = false
            }
            mAudioGenerateAdapter.notifyItemRangeChanged(0, mAudioGenerateAdapter.itemCount)
        }
    }

    companion object {
        /**
         * Row tap: clears every record's selected flag, selects the tapped row and redraws the
         * rows, so at most one record is selected.
         */
        @JvmStatic
        fun onItemClick(
            popup: DubHistoryPopup, adapter: DubHistoryAdapter, adapterTemp: BaseQuickAdapter<TimbreDubBean, *>,
            view: View, position: Int
        ) {
            val item = adapterTemp.getItem(position) ?: return
            adapter.items.forEach {
                it.selected = false
            }
            item.selected = true
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        /**
         * Delete confirmed in the bottom dialog opened from a history row: stops previews, sends
         * the DELETE for the record id timbreId, then reloads and reports the id to the caller.
         */
        @JvmStatic
        fun onDeleteConfirmed(
            popup: DubHistoryPopup, dialog: ConfirmBottomDialog, ids: Ref.ObjectRef<*>, timbreId: String,
            view: View, clicked: ConfirmBottomDialog
        ) {
            popup.mAudioPlayer.pauseByUser()
            popup.stopAllPlaying()
            popup.lifecycle.coroutineScope.launch {
                val param = CreateCommonParam(
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, arrayListOf(timbreId)
                )
                RxHttp.deleteForm("/api/v1/broadcast/timbre/dub/log")
                    .addAll(param.toMap())
                    .toAwait(BaseRxHttp.wrapResponseParser<TimbreBean>(TimbreBean::class.java))
                    .flowOn(Dispatchers.IO)
                    .awaitResult()
                    .onSuccess {
                        popup.getData()
                        popup.delId.invoke(timbreId)
                        clicked.dismiss()
                    }
                    .onFailure {
                        showToast(it.errorMessage())
                        clicked.dismiss()
                    }
            }
        }
    }
}
