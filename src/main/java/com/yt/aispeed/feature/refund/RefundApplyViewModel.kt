/*
 * Holds the refund page's state as LiveData fields and turns errors from the refund apply, refund
 * check and refund list requests into user messages. Each error handler takes the error text from
 * ErrorMessageUtils, replaces a blank one with a fixed fallback, posts it as a MessageEvent and
 * logs it with the throwable.
 */
package com.yt.aispeed.feature.refund

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.refund.RefundCheckResult
import com.yt.aispeed.data.entity.refund.RefundOrder
import errors.ErrorMessageUtils
import app.coroutine.UnitValue
import event.Event
import kotlinx.coroutines.Job
import state.ErrorState
import state.IdleListState
import state.LoadState

/**
 * 退款申请页面：维护可退款订单列表、订单状态检测和退款申请的状态。
 */
class RefundApplyViewModel : BaseViewModel() {
    var loadingList: Boolean = false
    var hasMore: Boolean = false
    /** 是否正在提交退款申请 */
    @JvmField
    var submitting: Boolean = false

    /** 是否正在检测订单状态 */
    @JvmField
    var checking: Boolean = false
    var listJob: Job? = null

    /**
     * The list starts at IdleListState, so observers get a defined state before any request.
     */
    val refundListState = MutableLiveData<LoadState>(IdleListState)
    /**
     * Each Data field is the same object as its State field, not a copy.
     */
    val refundListData = refundListState

    val messageState = MutableLiveData<Event<String>>()
    val messageData = messageState

    val checkResultState = MutableLiveData<Event<Boolean>>()
    val checkResultData = checkResultState

    val applyResultState = MutableLiveData<Event<RefundCheckResult>>()
    val applyResultData = applyResultState

    val dialogState = MutableLiveData<Event<Boolean>>()
    val dialogData = dialogState

    val submitState = MutableLiveData<Event<UnitValue>>()
    val submitData = submitState

    var refunds: List<RefundOrder> = emptyList()

    fun onApplyRefundError(e: Throwable) {
        var msg = ErrorMessageUtils.getErrorMessage(e)
        if (msg.isBlank()) {
            msg = "申请退款失败，请稍后重试"
        }
        messageState.value = Event(msg)
        XLog.e("RefundApplyViewModel, apply refund errorMsg=$msg", e)
    }

    fun onRefundCheckError(e: Throwable) {
        var msg = ErrorMessageUtils.getErrorMessage(e)
        if (msg.isBlank()) {
            msg = "检测订单状态失败，请稍后重试"
        }
        messageState.value = Event(msg)
        XLog.e("RefundApplyViewModel, refund check errorMsg=$msg", e)
    }

    fun onRefundListError(e: Throwable) {
        var msg = ErrorMessageUtils.getErrorMessage(e)
        if (msg.isBlank()) {
            msg = "获取可退款订单失败，请稍后重试"
        }
        com.tencent.mm.opensdk.channel.a_2.u(msg, messageState)
        // Only list errors also move refundListState to ErrorState, carrying both the message and
        // the throwable.
        refundListState.value = ErrorState(msg, e)
        XLog.e("RefundApplyViewModel, refund list errorMsg=$msg", e)
    }

    companion object
}
