/*
 * Loads the data for VipViewModel (the VIP product page): the goods list and the VIP rights comparison from the
 * no-login endpoint. Both requests are created inside one coroutineScope and then awaited in turn.
 * Each await is wrapped in a Result, so a failure of one still lets the other be handled. Outcomes
 * land in goodsLiveData, AccountManager.vipLiveData and payStateLiveData. The request state is set
 * to COMPLETE after both are handled.
 */
package com.yt.aispeed.feature.vip

import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.VipRightsComparison
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import app.session.AccountManager
import app.util.CommonUtils
import rxhttp.async
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

@OptIn(ExperimentalStdlibApi::class)
fun VipViewModel.sendRequest(isShowLoading: Boolean = true) {
    viewModelScope.launch {

        // With isShowLoading false the state never becomes LOADING, but it still ends at COMPLETE.
        if (isShowLoading) {
            // 设置请求状态为加载中
            setRequestState(RequestStateEnum.LOADING)
        }

        coroutineScope {

            val defaultScope = this

            val deferredGoodsList = AiServiceApi.getGoodsList(1, 30).flowOn(Dispatchers.IO).async(defaultScope)

            val deferredVipRightsComparison = RxHttp.get("/api/v1/no-login/vip-rights-comparison")
                        .toAwait(BaseRxHttp.wrapResponseParser<VipRightsComparison>(typeOf<VipRightsComparison>().javaType)).flowOn(Dispatchers.IO).async(defaultScope)

            // 获取商品列表的响应
            val handleGoodsListResponse = try {
                // Catching Throwable turns a failed await into Result.failure. The success and
                // error steps below then run in place of the exception leaving the scope.
                Result.success(deferredGoodsList.await())
            } catch (e: Throwable) {
                kotlin.coroutines.coroutineContext.ensureActive()
                Result.failure(e)
            }
            handleGoodsListResponse.onSuccess {
                goodsLiveData.value = it
                // A successful goods list is published both to the page's LiveData and to the
                // shared AccountManager.vipLiveData.
                AccountManager.vipLiveData.value = it
            }
            val errorGetGoodsList = handleGoodsListResponse.exceptionOrNull()
            if (errorGetGoodsList != null) {
                // A goods failure sets the state to ERROR, shows the message as a toast and clears
                // goodsLiveData. AccountManager.vipLiveData keeps its previous value.
                setRequestState(RequestStateEnum.ERROR)
                val errorMsg = errorGetGoodsList.errorMessage()
                CommonUtils.showToast(errorMsg)
                goodsLiveData.value = null
                XLog.e("VipProductViewModel,  getGoods(), errorMsg= $errorMsg")
            }

            // 获取VIP权益版图的响应
            val handleVipRightsComparisonResponse = try {
                Result.success(deferredVipRightsComparison.await())
            } catch (e: Throwable) {
                kotlin.coroutines.coroutineContext.ensureActive()
                Result.failure(e)
            }
            handleVipRightsComparisonResponse.onSuccess {
                // 更新VIP权益列表
                payStateLiveData.value = it.equity
            }
            val errorGetVipRightsComparison = handleVipRightsComparisonResponse.exceptionOrNull()
            // A rights failure only logs the message and clears payStateLiveData. It shows no
            // toast and leaves the request state as it is.
            if(errorGetVipRightsComparison != null){
                val errorMsg = errorGetVipRightsComparison.errorMessage()
                payStateLiveData.value = null
                XLog.e("VipProductViewModel,  getVipRightsComparison(), errorMsg = $errorMsg")
            }
        }

        // Runs only after the coroutineScope returns, so it also follows an ERROR set above.
        setRequestState(RequestStateEnum.COMPLETE)
    }
}
