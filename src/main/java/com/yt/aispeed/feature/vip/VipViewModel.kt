/*
 * Holds two observable holders, each also exposed under a second name.
 */
package com.yt.aispeed.feature.vip

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel

class VipViewModel : BaseViewModel() {
    val goodsLiveData = MutableLiveData<Any?>()
    /**
     * This is the same instance, not a copy.
     */
    val goods = goodsLiveData

    val payStateLiveData = MutableLiveData<Any?>()
    val payState = payStateLiveData
}
