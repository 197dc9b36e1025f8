/*
 * Downloads a file on the IO dispatcher inside viewModelScope, so the work is cancelled when the
 * view model is cleared. The result is exposed through state4, and AlbumItemClickHandler starts
 * these downloads.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.utils.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CreativeViewModel : BaseViewModel() {

    private val mutableState4 = MutableLiveData<File?>()

    /**
     * This is a read-only view for observers. Only this class can change the value.
     */
    val state4: LiveData<File?> = mutableState4

    // Downloads off the main thread and publishes the result.
    fun downloadVideoOrImage(url: String, fileType: FileDownloader.FileType) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread. If several downloads
            // finish before the main thread runs, observers get only the last file.
            mutableState4.postValue(FileDownloader.download(url, fileType))
        }
    }

    companion object

}
