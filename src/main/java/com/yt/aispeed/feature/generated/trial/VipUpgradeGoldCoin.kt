/*
 * Refreshes the user account, then shows the VIP-upgrade gold-coin view with the gold the current
 * trial record consumed. A loading indicator is shown first and dismissed in finally, so it also
 * closes if the request throws. A null user skips saving the account, but the view is still
 * updated.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.elvishew.xlog.XLog
import errors.ErrorMessageUtils
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import rxhttp.async
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import app.session.AccountManager

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun TrialDetailsActivity.requestAndShowVipUpgradeGoldCoin() {
    coroutineScope {
        showLoading(null)
        try {
            val deferredResult = RxHttp.postForm("/api/v1/user/get-user")
                .add("users", null, false)
                .toAwait(BaseRxHttp.wrapResponseParser<AccountBean>(typeOf<AccountBean>().javaType))
                .flowOn(Dispatchers.IO)
                .async(this)

            // Falls back to 0 when there is no trial record or it has no consumeGold.
            val previousGoldCoin = (viewModel.trialEntity.value as CreateTrialRecordEntity?)?.consumeGold ?: 0

            val user = deferredResult.tryAwait { XLog.e("fun:displayVipUpgradeSuccessView() - refreshUserJob, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it) }
            if (user != null) {
                AccountManager.saveAccount(user, true)
            }

            mBinding.generatingState.apply {
                // Retry is re-enabled before the gold-coin view is shown, whether or not a user
                // came back.
                viewBinding.btnRetry.isEnabled = true
                showVipUpgradeGoldCoin(previousGoldCoin)
            }
        } finally {
            dismissLoading()
        }
    }
}
