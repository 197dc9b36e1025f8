/*
 * Holds a request state that subclasses set through setRequestState and observers read as
 * read-only LiveData; the assignment uses LiveData.setValue, which asserts it is called on the
 * main thread.
 */
package com.drasalio.android.base.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drasalio.android.base.entity.RequestStateEnum

/**
 * 基础 ViewModel
 */
abstract class BaseViewModel : ViewModel() {

    // 请求状态
    private val mutableState = MutableLiveData<RequestStateEnum>()
    val state: LiveData<RequestStateEnum> = mutableState

    private val mutableEvent = MutableLiveData<Any>()

    /**
     * 设置请求状态
     *
     * @param state
     */
    fun setRequestState(state: RequestStateEnum) {
        this.mutableState.value = state
    }

}
