/*
 * Holds one observable slot of untyped, nullable data; data and _data are the same object.
 */
package com.yt.aispeed.feature.create.deepseek

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel

class DeepSeekViewModel : BaseViewModel() {

    private val _data = MutableLiveData<Any?>()
    val data: MutableLiveData<Any?> = _data
}
