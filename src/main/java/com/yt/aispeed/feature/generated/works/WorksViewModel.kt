/*
 * Holds two private holders, each exposed as the same instance through a getter, and a job
 * reference that can be released.
 */
package com.yt.aispeed.feature.generated.works

import androidx.lifecycle.h0_2
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.j2_2

class WorksViewModel : BaseViewModel() {
    private var loadJob: j2_2? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val resultLiveData = h0_2<Any?>()
    val result: h0_2<Any?> get() = resultLiveData

    private val messageLiveData = h0_2<Any?>()
    val message: h0_2<Any?> get() = messageLiveData

    /**
     * Calls a(null) on the stored job if there is one, then clears the reference, so a second call
     * does nothing.
     */
    fun cancelJob() {
        loadJob?.a(null)
        loadJob = null
    }
}
