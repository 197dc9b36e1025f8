/*
 * Handles taps on the user IP works screen, with the constructor index choosing the action.
 * Indices 0 to 3 switch the activity to a works tab, 4 is the empty-state button, and any other
 * index opens the user IP list dialog. Every branch first requires the view to be clickable and
 * accepted by ViewUtils.shouldHandleViewClick. It then clears clickable and posts a
 * ViewClickableRunnable to run 500 ms later, with a different number for each branch.
 */
package com.yt.aispeed.feature.pelravik

import android.view.View
import com.drasalio.android.common.widget.CckRTextView
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.pelravik.PelraVikUserIpWorksActivity.WorksTab
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils
import app.ui2.ViewUtils

class UserIpTabClickListener(
    val tvTab: CckRTextView,
    val tabs: Array<WorksTab>,
    val activity: PelraVikUserIpWorksActivity,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // A tap that arrives while the view is not clickable is ignored.
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 3), 500L)
                    tvTab.context
                    PelraVikUserIpWorksActivity.switchTab(activity, WorksTab.ALL)
                }
            }
            1 -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 4), 500L)
                    tvTab.context
                    PelraVikUserIpWorksActivity.switchTab(activity, WorksTab.SALE)
                }
            }
            2 -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 5), 500L)
                    tvTab.context
                    PelraVikUserIpWorksActivity.switchTab(activity, WorksTab.DANCE)
                }
            }
            3 -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 6), 500L)
                    tvTab.context
                    PelraVikUserIpWorksActivity.switchTab(activity, WorksTab.STORE_VISIT)
                }
            }
            4 -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 7), 500L)
                    tvTab.context
                    val a = activity
                    val currentImage = a.viewModel.getCurrentImage()
                    // The analytics event carries the current image name, which may be null, and
                    // is reported before any navigation.
                    PelraVikAnalytics.report(PelraVikAnalyticsEvent.UserIpWorksEmptyClick(currentImage?.name))
                    // The action follows the activity's current tab. ALL closes the screen, while
                    // the other tabs open the matching creation screen for the current image.
                    when (a.tab) {
                        WorksTab.ALL -> a.finish()
                        WorksTab.SALE -> {
                            val image = a.viewModel.getCurrentImage()
                            val imageId = image?.id ?: 0
                            // A null image, or one with an id of 0 or below, counts as invalid: a
                            // toast is shown and nothing is launched. The DANCE and STORE_VISIT
                            // branches repeat this check.
                            if (imageId <= 0) {
                                CommonUtils.showToast("当前形象数据异常")
                            } else {
                                // The route param pairs the feature's typeId with 0, and the image
                                // is passed to the launched screen.
                                PelraVikSaleAnchorActivity.start(a, FeatureRouteParam(FeatureType.AI_STAR_SALE_ANCHOR.typeId, 0), image)
                            }
                        }
                        WorksTab.DANCE -> {
                            val image = a.viewModel.getCurrentImage()
                            val imageId = image?.id ?: 0
                            if (imageId <= 0) {
                                CommonUtils.showToast("当前形象数据异常")
                            } else {
                                PelraVikDanceBloggerActivity.start(a, FeatureRouteParam(FeatureType.AI_STAR_DANCE_BLOGGER.typeId, 0), image)
                            }
                        }
                        WorksTab.STORE_VISIT -> {
                            val image = a.viewModel.getCurrentImage()
                            val imageId = image?.id ?: 0
                            if (imageId <= 0) {
                                CommonUtils.showToast("当前形象数据异常")
                            } else {
                                PelraVikStoreVisitVideoActivity.start(a, FeatureRouteParam(FeatureType.AI_STAR_STORE_VISIT_VIDEO.typeId, 0), image)
                            }
                        }
                    }
                }
            }
            else -> {
                if (v.isClickable && ViewUtils.shouldHandleViewClick(v)) {
                    v.isClickable = false
                    v.postDelayed(ViewClickableRunnable(v, 1), 500L)
                    tvTab.context
                    // PelraVikUserIpListDialog.refresh is called on the dialog before it is shown.
                    val dialog = activity.userIpListDialog
                    PelraVikUserIpListDialog.refresh(dialog)
                    dialog.show()
                }
            }
        }
    }
}
