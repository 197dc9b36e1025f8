/*
 * View model of one example page: keeps the example's favourite state in LiveData starting at
 * IdleListState (loading, success holding a FavoriteState, or error), asks the server for it and
 * adds or removes the example from the user's favourites.
 */
package com.yt.aispeed.feature.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.example.ExampleItem
import kotlinx.coroutines.launch
import state.IdleListState
import state.LoadState

class ExampleStateViewModel : BaseViewModel() {

    // The favourite state of the shown example; the request blocks write it.
    internal val favoriteState = MutableLiveData<LoadState>(IdleListState)
    val readonlyState_: LiveData<LoadState> = favoriteState

    /** Asks the server whether the example is in the user's favourites. */
    fun getFavoriteState(example: ExampleItem) {
        viewModelScope.launch { getFavoriteStateBlock(example) }
    }

    /** Adds (operateType 1) or removes (0) the example from the user's favourites. */
    suspend fun requestFavorite(example: ExampleItem, operateType: Int, isShowLoading: Boolean, isCollect: Boolean) {
        requestFavoriteBlock(example, operateType, isShowLoading, isCollect)
    }
}
