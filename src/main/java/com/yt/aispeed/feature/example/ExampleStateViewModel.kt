/*
 * Keeps a list state in LiveData starting at IdleListState; state exposes that same mutable
 * instance.
 */
package com.yt.aispeed.feature.example

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import state.IListState
import state.IdleListState

class ExampleStateViewModel : BaseViewModel() {

    private val _state = MutableLiveData<IListState>(IdleListState)
    val state = _state
}
