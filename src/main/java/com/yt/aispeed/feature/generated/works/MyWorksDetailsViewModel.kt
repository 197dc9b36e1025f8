/*
 * View model of the works detail page. It joins the detail pieces written as extensions on it
 * (MyWorksDetailsViewModel*.kt): startPollingMyWorksDetails runs the details poll in one job that
 * stopPolling (and the poll itself, on failure or a missing work) cancels; refreshUserInfo and
 * deleteMyWorks launch their requests in viewModelScope. myWorksDetails is the polled work, null
 * after a failed round; pollingFailed is set when a poll ends that way.
 */
package com.yt.aispeed.feature.generated.works

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.works.MyWorks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.yt.aispeed.feature.generated.works.deleteMyWorks as requestDeleteMyWorks
import com.yt.aispeed.feature.generated.works.refreshUserInfo as requestUserInfo
import com.yt.aispeed.feature.generated.works.startPollingMyWorksDetails as pollMyWorksDetails

class MyWorksDetailsViewModel : BaseViewModel() {

    private var loadJob: Job? = null

    private var stoppedJob: Job? = null

    internal val resultLiveData = MutableLiveData<MyWorks?>()
    val myWorksDetails: LiveData<MyWorks?> get() = resultLiveData

    /** 删除结果：true 成功，false 失败 */
    internal val messageLiveData = MutableLiveData<Any?>()

    val userInfo = MutableLiveData<AccountBean?>()

    private val pollingFailedLiveData = MutableLiveData<Boolean>()
    val pollingFailed: LiveData<Boolean> get() = pollingFailedLiveData

    /**
     * 开始轮询作品详情；已有轮询时先停止。
     */
    fun startPollingMyWorksDetails(id: Int, intervalMs: Long) {
        stoppedJob = loadJob
        cancelJob()
        val job = viewModelScope.launch {
            pollMyWorksDetails(id, intervalMs)
        }
        loadJob = job
        // A poll that cancels itself after a failed round leaves no work behind. A job stopped
        // by stopPolling or by a new poll is not reported as failed.
        job.invokeOnCompletion {
            if (loadJob === job) loadJob = null
            val stopped = stoppedJob === job
            if (stopped) stoppedJob = null
            if (!stopped && resultLiveData.value == null) pollingFailedLiveData.postValue(true)
        }
    }

    fun stopPolling() {
        stoppedJob = loadJob
        cancelJob()
    }

    fun cancelJob() {
        val job = loadJob
        loadJob = null
        job?.cancel()
    }

    fun refreshUserInfo() {
        viewModelScope.launch { requestUserInfo() }
    }

    fun deleteMyWorks(ids: List<String>) {
        viewModelScope.launch { requestDeleteMyWorks(ids) }
    }
}
