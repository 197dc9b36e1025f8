/*
 * Holds renewal management screen state as LiveData: the list load state, starting at
 * IdleListState, one-shot toast and loading events, and cancel results, plus flags read by the
 * activity's callbacks. Both error handlers turn a Throwable into a message and fall back to a
 * fixed text when it is blank. Cancel errors are toasted and logged; load errors also post
 * ErrorState.
 */
package com.yt.aispeed.feature.renewal

import androidx.lifecycle.MutableLiveData
import app.coroutine.UnitValue
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import errors.ErrorMessageUtils
import event.Event
import kotlinx.coroutines.Job
import state.ErrorState
import state.IdleListState
import state.LoadState

class RenewalManagementViewModel : BaseViewModel() {

    val listStateData: MutableLiveData<LoadState> = MutableLiveData(IdleListState)
    /**
     * Each public name refers to the same object as its Data field, so writes through either reach
     * the same observers.
     */
    val listState: MutableLiveData<LoadState> = listStateData

    val toastData: MutableLiveData<Event<String>> = MutableLiveData()
    val toast: MutableLiveData<Event<String>> = toastData

    val loadingData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loading: MutableLiveData<Event<Boolean>> = loadingData

    val cancelResultData: MutableLiveData<Event<UnitValue>> = MutableLiveData()
    val cancelResult: MutableLiveData<Event<UnitValue>> = cancelResultData

    var renewalList: List<RenewalSubscription> = emptyList()

    /** The list request in flight; a newer fetch cancels it. */
    var fetchJob: Job? = null

    /** 是否正在加载订阅列表 */
    var isLoading = false

    var hasLoaded: Boolean = false

    var cancelJob: Job? = null

    /** 是否正在处理关闭服务请求 */
    var isCancelling = false

    fun handleCancelError(e: Throwable) {
        var msg = ErrorMessageUtils.getErrorMessage(e)
        if (msg.isBlank()) {
            msg = "\u5173\u95ed\u670d\u52a1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
        }
        // Uses value, which LiveData allows only on the main thread, whereas handleLoadError posts
        // the list state.
        toastData.value = Event(msg)
        XLog.e("RenewalManagementViewModel, cancel subscribe errorMsg=$msg", e)
    }

    fun handleLoadError(e: Throwable) {
        var msg = ErrorMessageUtils.getErrorMessage(e)
        if (msg.isBlank()) {
            msg = "\u83b7\u53d6\u81ea\u52a8\u7eed\u8d39\u670d\u52a1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
        }
        com.tencent.mm.opensdk.channel.a_2.u(msg, toastData)
        // postValue delivers asynchronously, so observers receive ErrorState on a later
        // main-thread pass.
        listStateData.postValue(ErrorState(msg, e))
        XLog.e("RenewalManagementViewModel, errorMsg=$msg", e)
    }
}
