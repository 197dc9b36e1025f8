/*
 * Builds, on demand, the objects and side effects that ExampleDetailActivity needs, with the
 * constructor's type code choosing the branch each time invoke runs. Codes 0, 1 and 3 return
 * configured popups. Code 2 sets up the example pager on the activity's ViewPager2 and hands it
 * off. Codes 4 to 11 start recharge, toggle loading, or show popups or panels, and any other code
 * reads the page source from the intent. Nothing is cached, so every invoke builds a new object
 * and the caller must keep the result if it wants a single instance.
 */
package com.yt.aispeed.feature.example

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.smart.adapter.SmartViewPager2Adapter
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.ReportDeletionPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType

/**
 * ExampleDetailActivity合成lambda工厂
 * 
 * 统一处理：变量捕获类lambda
 */
internal class ExampleDetailFactory(
    private val activity: ExampleDetailActivity,
    private val type: Int
) : () -> Any? {
    /**
     * Returns whatever the chosen branch yields: a popup, the pager hand-off result, the recharge
     * start result, Unit, or an ExamplePageSource. Each caller must cast the result to the type
     * its own code produces.
     */
    override fun invoke(): Any? = when(type) {
        // mVipProductPopup 的创建
        0 -> VipProductPopup(
            activity,
            true,
            activity.supportFragmentManager,
            FeatureAnalyticsContextSource.dynamic(activity::resolveCurrentAnalyticsContext),
            false,
        ).apply {
            // A stray tap outside does not close the purchase popup, while Back still does.
            this.popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                navigationBarColor = context.getColor(R.color.windowBackground)
            }
        }
        // mCoinNotEnoughPopup 的创建
        1 -> CoinNotEnoughPopup(
            activity,
            FeatureAnalyticsContextSource.dynamic(activity::resolveCurrentAnalyticsContext),
            { ExampleDetailFactory(activity, 4)() }
        ).apply {
            // The action passed in is a new factory with code 4, so when the popup invokes it, the
            // coin recharge screen starts for this activity. Back and an outside tap both dismiss
            // it, and the shadow and navigation bar use the same color resource.
            this.popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                shadowBgColor = context.getColor(R.color.common_black50)
                navigationBarColor = context.getColor(R.color.common_black50)
            }
        }
        // 构建示例详情的分页适配器
        2 -> {
            // Only ExampleVideoImagePagerFragment is registered, under the VIDEO_OR_IMAGE code, and
            // it is also the default fragment.
            val viewPager = activity.mBinding.viewPager
            val pagerAdapter = SmartViewPager2Adapter(activity)
                .addFragment(ExampleItem.ExampleFragmentType.VIDEO_OR_IMAGE.code, ExampleVideoImagePagerFragment::class.java)
            pagerAdapter.defaultFragment = ExampleVideoImagePagerFragment::class.java
            // Up to five pages are kept around the current one; pages turn vertically.
            viewPager.offscreenPageLimit = 5
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            pagerAdapter.bindViewPager2(viewPager)
        }
        // 举报/删除弹窗
        // The tree has no report/delete actions for examples, so both buttons only close it.
        3 -> ReportDeletionPopup(activity).apply {
            // Closable by Back or an outside tap, with a fixed hex navigation bar color instead of
            // a resource.
            this.popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                navigationBarColor = Color.parseColor("#1E1F21")
            }
        }
        // 金币不足时跳转充值
        4 -> CoinRechargeActivity.startCoinRecharge(activity)
        // Codes 5 and 7 both show the loading indicator and codes 6 and 8 both hide it, each
        // returning what the activity call returns.
        5 -> activity.showLoading(null)
        6 -> activity.dismissLoading()
        7 -> activity.showLoading(null)
        8 -> activity.dismissLoading()
        9 -> {
            // Shows the popup the activity already holds instead of building one; the explicit
            // Unit gives the branch a definite value.
            activity.mCoinNotEnoughPopup.show()
            Unit
        }
        10 -> {
            activity.mVipProductPopup.show()
            Unit
        }
        11 -> {
            // 根据功能类型显示对应的弹窗面板，已显示时刷新面板
            when (activity.featureType) {
                FeatureType.TEXT2IMG -> {
                    val panel = activity.textToImagePanel
                    // A panel that exists but is hidden is shown. A panel that is already showing,
                    // or is null, takes the refresh path, where ?. does nothing for null.
                    if (panel != null && !panel.isShow) {
                        activity.textToImagePanel?.show()
                    } else {
                        activity.textToImagePanel?.refresh()
                    }
                }

                FeatureType.IMG2VIDEO -> {
                    val panel = activity.img2VideoPanel
                    if (panel != null && !panel.isShow) {
                        activity.img2VideoPanel?.show()
                    } else {
                        activity.img2VideoPanel?.refresh()
                    }
                }

                else -> {}
            }
            Unit
        }
        // 页面来源参数
        else -> {
            // A non-blank key_param_source extra is converted by ExamplePageSource.fromString. A
            // missing, empty or blank extra such as "  " gives OTHER.
            val source = activity.intent.getStringExtra("key_param_source")
            if (source != null && !source.isBlank()) {
                ExamplePageSource.fromString(source)
            } else {
                ExamplePageSource.OTHER
            }
        }
    }
}
