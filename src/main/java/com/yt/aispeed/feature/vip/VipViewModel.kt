/*
 * Holds two observable holders, each also exposed under a second name.
 */
package com.yt.aispeed.feature.vip

import androidx.lifecycle.h0_2
import com.drasalio.android.base.mvvm.vm.BaseViewModel

class VipViewModel : BaseViewModel() {
    val goodsLiveData = h0_2<Any?>()
    /**
     * This is the same instance, not a copy.
     */
    val goods = goodsLiveData

    val payStateLiveData = h0_2<Any?>()
    val payState = payStateLiveData
}
