/*
 * Holds two private holders, each exposed as the same instance through a getter, and a job
 * reference that can be released.
 */
package com.yt.aispeed.feature.generated.works

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Job

class WorksViewModel : BaseViewModel() {
    private var loadJob: Job? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val resultLiveData = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> get() = resultLiveData

    private val messageLiveData = MutableLiveData<Any?>()
    val message: MutableLiveData<Any?> get() = messageLiveData

    /**
     * Calls a(null) on the stored job if there is one, then clears the reference, so a second call
     * does nothing.
     */
    fun cancelJob() {
        loadJob?.cancel()
        loadJob = null
    }
}
