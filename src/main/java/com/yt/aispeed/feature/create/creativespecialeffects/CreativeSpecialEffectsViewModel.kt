/*
 * View model of the creative special-effects screen. It carries the download of an example image
 * that the user picked as the source photo: each DownloadEvent of that download (start, progress,
 * success with the file, failure) is published through state4, which the activity observes to show
 * the loading text and, on success, to send the file to the crop step.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.utils.DownloadEvent

class CreativeSpecialEffectsViewModel : BaseViewModel() {

    val mutableState4 = MutableLiveData<DownloadEvent>()

    /** Read-only view of the download events for the activity. */
    val state4: LiveData<DownloadEvent> = mutableState4

    /** Called by FileDownloader on its IO thread, so the event is posted to the main thread. */
    fun onDownloadProgress(event: DownloadEvent) {
        mutableState4.postValue(event)
    }
}
