/*
 * View model of the avatar direction screen: the user's avatars (kept in step with
 * PelraVikRepository through PelraVikSkinViewModel) and the load state of that list. refresh starts
 * refreshUserIpImages, which also refreshes the account, unless a refresh is already running.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.LoadState

class PelraVikDirectionViewModel : PelraVikSkinViewModel() {

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    /** Set to an ErrorState when the avatar list could not be loaded. */
    val mutableImages = MutableLiveData<LoadState>()
    val imagesState: LiveData<LoadState> get() = mutableImages

    var refreshJob: Job? = null

    fun refresh() {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch { refreshUserIpImages() }
    }
}
