/*
 * Downloads an image or video off the main thread and posts each download event (start, progress,
 * the saved file or the failure) to mutableResult, which result exposes as the same object.
 */
package com.yt.aispeed.feature.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.FileDownloader.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewImageOrVideoViewModel : BaseViewModel() {


    val mutableResult = MutableLiveData<DownloadEvent>()
    val result = mutableResult

    companion object


    fun downloadVideoOrImage(fileType: FileType, url: String?) {

        // postValue is used because the work runs on the IO dispatcher; the coroutine belongs to
        // viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            downloadVideoOrImageTask(this@PreviewImageOrVideoViewModel, url.orEmpty(), fileType)
        }
    }

}
