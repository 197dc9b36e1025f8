/*
 * Loads the goods list for the coin recharge page and publishes it to observers while tracking
 * request state. getGoods runs in viewModelScope and sets LOADING before the request. It then sets
 * SUCCESS with the list or ERROR with null, and always ends on COMPLETE.
 */
package com.yt.aispeed.feature.coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.net.AiServiceApi
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.CommonUtils
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

/**
 * 金币充值页：请求商品数据
 */
class CoinViewModel : BaseViewModel() {

    /**
     * Read-only view of _goods. A null value means the last fetch failed.
     */
    val goodsData: MutableLiveData<List<GoodsEntity>?>
        get() = _goods

    private val _goods = MutableLiveData<List<GoodsEntity>?>()

    /** The package last tapped on the page, null until one is; the buy button pays for it. */
    var coinSku: GoodsEntity? = null

    /** Where the purchase was started, reported with the payment. */
    var from: PayFrom? = PayFrom.COIN_RECHARGE

    /** Reloads the account (coin total) after an account-state change. */
    fun profile() {
        viewModelScope.launch { AiServiceApi.getUserInfo("CoinViewModel") }
    }

    /**
     * 获取产品列表
     */
    fun getGoods() {
        viewModelScope.launch {
            val call = AiServiceApi.getGoodsList(2, 30).flowOn(Dispatchers.IO).onStart {
                setRequestState(RequestStateEnum.LOADING)
            }
            // Any Throwable from the call is wrapped, so the failure branch below handles every
            // error after a_2.d receives it with the coroutine context.
            val result = try {
                Result.success(call.await())
            } catch (e: Throwable) {
                coroutineContext.ensureActive()
                Result.failure(e)
            }
            result.onSuccess {
                setRequestState(RequestStateEnum.SUCCESS)
                _goods.postValue(it)
            }.onFailure {
                setRequestState(RequestStateEnum.ERROR)
                val errorMsg = it.errorMessage()
                CommonUtils.showToast(errorMsg)
                // Posting null on failure lets the page drop a stale list instead of keeping an
                // old one.
                _goods.postValue(null)
                XLog.e("VipProductViewModel,  getGoods(), errorMsg= $errorMsg")
            }
            // Reached after either branch, so COMPLETE always follows SUCCESS or ERROR.
            setRequestState(RequestStateEnum.COMPLETE)
        }
    }
}
