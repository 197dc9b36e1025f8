/*
 * Submits a checked hot-product replica request from its screen. The paywall decides first: an
 * unbound phone goes to binding, too few coins shows the coin popup and used-up trials show the
 * VIP popup. Past it, members create the video through the view model; everyone else goes to the
 * trial details screen with the request and a preview of the goods image and reference video.
 */
package com.yt.aispeed.feature.salevideo

import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.WorksInspirationPreviewBuilder
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.router.FeatureType

object SaleVideoSubmitHelper {

    fun submit(type: SaleFeatureType, activity: SaleHotReplicaActivity, request: SaleHotReplicaCreateParam, featureType: FeatureType) {
        val viewModel = activity.viewModel
        when (AccountManager.pickPaywall(featureType, viewModel.getSelectedSubTypeId() ?: 0)) {
            BindingRequiredState -> {
                LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                return
            }
            CoinNotEnoughResult -> {
                activity.coinNotEnoughPopup.show()
                return
            }
            VipRequiredState -> {
                activity.vipProductPopup.show()
                return
            }
            ExampleRequiredState -> {}
        }
        if (AccountManager.isVip()) {
            viewModel.submitCreateParam(request)
            return
        }
        val goodsUrl = request.goodsImageUrls.firstOrNull()
        val videoUrl = request.refVideoUrl?.takeIf { it.isNotBlank() } ?: request.shortUrl
        val previewList = WorksInspirationPreviewBuilder.buildSaleVideoPreviewList(goodsUrl, goodsUrl, videoUrl, null)
        val routeParam = FeatureRouteParam(
            featureTypeId = featureType.typeId,
            description = request.prompt,
            saleHotReplicaCreateParam = request,
            routePreviewList = previewList
        )
        TrialDetailsActivity.startTrialDetails(activity, routeParam)
    }
}
