/*
 * Receives a confirmed prompt and its id. It reports a help-confirm event only for story sale
 * videos, and then always writes the prompt into the activity's description.
 */
package com.yt.aispeed.feature.salevideo

import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.router.FeatureType

class SaleVideoPromptListener(private val activity: SaleVideoActivity) : Function2<String, String?, Unit> {

    override fun invoke(prompt: String, id: String?) {
        if (activity.viewModel.featureType == FeatureType.STORY_SALE_VIDEO) {
            SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.StorySaleHelpSureClick(id))
        }
        activity.setDescriptionText(prompt)
    }
}
