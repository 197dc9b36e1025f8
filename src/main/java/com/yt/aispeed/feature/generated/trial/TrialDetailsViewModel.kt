/*
 * Holds a trial-generation details screen's state in LiveData: the trial entity with its success
 * or failure, the fetched works record, and failure messages. Trial entities come in through
 * postTrialEntity or the failure helpers, which wrap a message in a failed entity. The works
 * record comes from a GET request that runs once or every 15 seconds in a polling coroutine. A
 * failed request clears the works value, shows a toast and stops polling. postTrialRecordIfNeeded
 * filters successful results so observers see a record only when its id, status or status-specific
 * fields change.
 */
package com.yt.aispeed.feature.generated.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import app.session.AccountManager
import app.util.CommonUtils

class TrialDetailsViewModel : BaseViewModel() {

    private val trialEntityData = MutableLiveData<CreateTrialRecordEntity>()
    val trialEntity: LiveData<CreateTrialRecordEntity> get() = trialEntityData
    private val worksState = MutableLiveData<MyWorks?>()
    val works: LiveData<MyWorks?> get() = worksState
    internal val failureMessageState = MutableLiveData<String?>()
    val failureMessages: LiveData<String?> get() = failureMessageState
    /** Whether the last deleteMyWorks call removed the works. */
    internal val deleteResultState = MutableLiveData<Boolean>()

    private var pollingJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * A non-null entity is marked successful with an empty failure message before posting. A null
     * entity becomes a failure with a fixed message.
     */
    fun postTrialEntity(entity: CreateTrialRecordEntity?) {
        if (entity != null) {
            entity.generatedSuccess = true
            entity.generatedFailMsg = ""
            trialEntityData.value = entity
        } else {
            postFailure("试用失败")
        }
    }

    fun postFailure(message: String) {
        trialEntityData.value = CreateTrialRecordEntity(
            generatedSuccess = false,
            generatedFailMsg = message
        )
    }

    fun postGenerationFailure() {
        postFailure("试用生成失败,获取参数失败~")
    }

    /**
     * Without trailId the record is looked up by id; otherwise trail_id replaces id. template_type
     * and acs_id are sent only when neither null nor -1, so the polling call, which passes -1 for
     * both, sends neither.
     */
    suspend fun requestTrialRecordOnce(
        id: Int?,
        trailId: String?,
        templateType: Int?,
        acsId: Int?,
        onError: ((Throwable) -> Unit)? = null
    ) {
        val request = if (trailId.isNullOrEmpty()) {
            RxHttp.get("/api/v1/user/get-trial-record")
                .addQuery("template_type", templateType, templateType != null && templateType != -1)
                .addQuery("acs_id", acsId, acsId != null && acsId != -1)
                .add("id", id)
        } else {
            RxHttp.get("/api/v1/user/get-trial-record")
                .add("trail_id", trailId)
                .addQuery("template_type", templateType, templateType != null && templateType != -1)
                .addQuery("acs_id", acsId, acsId != null && acsId != -1)
        }
        // awaitResult wraps the response in a Result, so request and parse errors reach onFailure
        // instead of being thrown here.
        val result = request.toAwaitResponse<MyWorks>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
        result.onSuccess {
            postTrialRecordIfNeeded(it)
        }
        // The caller's onError runs first, then the works value is cleared and polling is
        // cancelled. When this runs inside the polling coroutine, cancelling its own job ends the
        // loop at the next delay.
        result.onFailure { throwable ->
            onError?.invoke(throwable)
            worksState.value = null
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(throwable))
            stopPollingTrialRecord()
        }
    }

    /**
     * Any earlier polling job is cancelled first, so at most one loop runs. The first request
     * fires at once and then one every 15000 ms; the loop also ends when viewModelScope is
     * cleared.
     */
    fun startPollingTrialRecord(id: Int? = null, trailId: String? = null) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                requestTrialRecordOnce(id = id, trailId = trailId, templateType = -1, acsId = -1)
                delay(15000)
            }
        }
    }


    /**
     * Without a stored token the refresh is skipped, so signed-out users trigger no request.
     */
    fun refreshUserInfo() {
        if (!AccountManager.hasToken()) {
            return
        }
        viewModelScope.launch {
            AccountManager.refreshUserInfo()
        }
    }

    /**
     * Repeating this call, or calling it with no job running, only logs.
     */
    fun stopPollingTrialRecord() {
        XLog.d("GeneratedResultViewModel , stopPollingTrialRecord 停止轮询")
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Compares a fetched record with the current works value and posts it only when something
     * relevant changed.
     */
    private fun postTrialRecordIfNeeded(works: MyWorks?) {
        val previous = worksState.value
        // When either side is null, it posts only if exactly one is null; two nulls count as a
        // duplicate.
        val shouldPost = if (previous == null || works == null) {
            previous != works
        } else if (previous.id != works.id
            || previous.createStatusSupport.getStatusEnum() != works.createStatusSupport.getStatusEnum()) {
            true
        } else {
            // With the same id and status, only the fields that matter for that status are
            // compared. For example, a CREATING record whose worksCreateTimeText changed is
            // posted, while an identical CREATING poll is only logged as a skip.
            when (works.createStatusSupport.getStatusEnum()) {
                CreationStatus.CREATING -> {
                    previous.worksCreateTimeText != works.worksCreateTimeText
                }
                // A successful record is reposted when any media URL, the text or the end time
                // differs.
                CreationStatus.SUCCESS -> {
                    !(previous.videoUrl == works.videoUrl
                            && previous.watermarkVideoUrl == works.watermarkVideoUrl
                            && previous.pictureUrl == works.pictureUrl
                            && previous.audioUrl == works.audioUrl
                            && previous.text == works.text
                            && previous.createEndTime == works.createEndTime)
                }
                // A failed record is reposted when the failure reason, code or status name
                // differs.
                CreationStatus.FAILED -> {
                    !(previous.failReason == works.failReason
                            && previous.failCode == works.failCode
                            && previous.createStatusName == works.createStatusName)
                }
            }
        }
        if (shouldPost) {
            XLog.d(
                "GeneratedResultViewModel , postTrialRecordIfNeeded dispatch trial record, " +
                        "previousStatus=${previous?.createStatus}, currentStatus=${works?.createStatus}, " +
                        "id=${works?.id}"
            )
            worksState.value = works
        } else {
            XLog.d(
                "GeneratedResultViewModel , postTrialRecordIfNeeded skip duplicate trial record, " +
                        "status=${works?.createStatus}, id=${works?.id}"
            )
        }
    }

    /**
     * Cancellation is ignored, so a cancelled coroutine shows no error. Any other error becomes a
     * failed trial entity, a toast and an error log.
     */
    internal fun reportError(throwable: Throwable, func: String) {
        if (throwable is CancellationException) {
            return
        }
        val msg = ErrorMessageUtils.getErrorMessage(throwable)
        postFailure(msg)
        CommonUtils.showToast(msg)
        XLog.e("GeneratedResultViewModel , func:$func, $msg")
    }

    private companion object {
        const val DEFAULT_STATUS = 0
    }
}
