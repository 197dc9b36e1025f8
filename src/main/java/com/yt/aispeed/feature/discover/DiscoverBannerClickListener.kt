/*
 * Opens what a discover banner points at. A signed-out user is sent to login and nothing else
 * happens. Otherwise jumpType 1 routes to the banner's feature (template type and subclass id),
 * jumpType 2 to the banner's example ("make the same"), and every click on an existing banner is
 * reported as speed_discoverBanner_click with the feature's name.
 */
package com.yt.aispeed.feature.discover

import android.view.View
import app.session.AccountManager
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.banner.BannerCarousel
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import com.zhpan.bannerview.BannerViewPager

class DiscoverBannerClickListener(private val fragment: DiscoverFragment) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        val data = fragment.binding.bannerViewPager.data ?: return
        val carousel = data.getOrNull(position) as BannerCarousel? ?: return
        val example = carousel.aiExampleDetail
        if (carousel.jumpType == 1) {
            FeatureRouter.route(
                clickedView.context,
                FeatureRouteParam(
                    featureTypeId = carousel.templateType ?: -1,
                    acsId = carousel.aiClassifySubclassesId ?: 0,
                    jumpSource = JumpSource.DISCOVER_BANNER
                )
            )
        } else if (carousel.jumpType == 2 && example != null) {
            FeatureRouter.route(clickedView.context, example.toFeatureRouteParam(JumpSource.DISCOVER_BANNER))
        }
        AnalyticsReporter.reportEvent(
            "speed_discoverBanner_click",
            ExtraParams(featureName = FeatureType.fromId(carousel.templateType)?.description)
        )
    }
}
