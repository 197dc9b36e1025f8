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
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.PopupInfo
import com.smart.adapter.indicator.CircleIndicator
import com.smart.adapter.indicator.LineIndicator
import com.smart.adapter.indicator.SmartIndicator
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.pelravik.PelraVikNavClickListener
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.ReportDeletionPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import pager.FragmentPagerBuilder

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
            context = activity,
            shouldBeginPay = true,
            fm = activity.supportFragmentManager,
            analyticsContextSource = FeatureAnalyticsContextSource.dynamic(activity::resolveCurrentAnalyticsContext),
            loadPrice = false,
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
            context = activity,
            analyticsContextSource = FeatureAnalyticsContextSource.dynamic(activity::resolveCurrentAnalyticsContext),
            gotoPaySuccessAction = ExampleDetailFactory(activity, 4)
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
            // Only ExampleVideoImagePagerFragment is registered, under the VIDEO_OR_IMAGE code.
            val pagerBuilder = FragmentPagerBuilder().apply {
                fragmentManager = activity.supportFragmentManager
                lifecycle = activity.getLifecycle()
                fragmentClasses[(ExampleItem.ExampleFragmentType.VIDEO_OR_IMAGE.code)] =
                    ExampleVideoImagePagerFragment::class.java
                if (defaultFragment == null) {
                    defaultFragment =
                        (fragmentClasses[ ExampleItem.ExampleFragmentType.VIDEO_OR_IMAGE.code])
                }
               
                // Whatever the check above chose, the default fragment ends up as
                // ExampleVideoImagePagerFragment.
                defaultFragment = ExampleVideoImagePagerFragment::class.java

                // Up to five pages are preloaded; the offscreen limit of five is also copied onto
                // the ViewPager2 below.
                preloadLimit = 5

                offscreenLimit = 5

                // 0 对应 ViewPager2 纵向滑动
                orientation = 0

            }
            // The builder's values are applied to the activity's ViewPager2 here; -1 in either
            // field leaves the pager's own setting unchanged.
            val viewPager = activity.mBinding.viewPager
            val offscreenLimit = pagerBuilder.offscreenLimit
            if (offscreenLimit != -1) {
                viewPager.offscreenPageLimit = offscreenLimit
            }
            val orientation = pagerBuilder.orientation
            if (orientation != -1) {
                // With orientation set to 0 above, this always picks ORIENTATION_VERTICAL.
                viewPager.orientation =
                    if (orientation == 0) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
            }
            // Indicator mode 1 creates the indicator in code and attaches it next to the pager,
            // which needs a ConstraintLayout parent; any other parent throws
            // IllegalArgumentException before anything is added.
            if (pagerBuilder.indicatorMode == 1) {
                if (viewPager.parent !is ConstraintLayout) {
                    throw IllegalArgumentException("viewPager2\u2019s  parent layout needs to be ConstraintLayout.or you can use indicator in your xml")
                }
                // An indicator already on the builder is left alone. Only when none is set is one
                // created: a CircleIndicator for CIRCLE and a LineIndicator for any other type.
                if (pagerBuilder.indicatorView == null) {
                    val indicatorType = pagerBuilder.indicatorType
                    pagerBuilder.indicatorView = if (indicatorType == SmartIndicator.CIRCLE) {
                        CircleIndicator(viewPager.context)
                    } else {
                        LineIndicator(viewPager.context)
                    }
                    val parent = viewPager.parent as ConstraintLayout
                    // Adding the view first gives it default ConstraintLayout.LayoutParams from
                    // the parent, which the cast below relies on.
                    parent.addView(pagerBuilder.indicatorView as View)
                    val layoutParams =
                        (pagerBuilder.indicatorView as View).layoutParams as ConstraintLayout.LayoutParams
                    // 按指示器位置将其约束到 ViewPager2 上
                    when (pagerBuilder.indicatorGravity.ordinal) {
                        // Each branch keys on the gravity's ordinal and pins the indicator to
                        // edges of the pager by its id. Ordinal 0 pins left and top with zero
                        // margins, and any ordinal above 7 leaves the constraints untouched.
                        0 -> {
                            layoutParams.leftToLeft = viewPager.id
                            layoutParams.topToTop = viewPager.id
                            layoutParams.topMargin = 0
                            layoutParams.leftMargin = 0
                        }
                        1 -> {
                            layoutParams.leftToLeft = viewPager.id
                            layoutParams.bottomToBottom = viewPager.id
                            layoutParams.bottomMargin = 0
                            layoutParams.leftMargin = 0
                        }
                        // Constraining both top and bottom centres the indicator vertically along
                        // the pager's left edge; 5 does the same on the right.
                        2 -> {
                            layoutParams.leftToLeft = viewPager.id
                            layoutParams.bottomToBottom = viewPager.id
                            layoutParams.topToTop = viewPager.id
                            layoutParams.leftMargin = 0
                        }
                        3 -> {
                            layoutParams.rightToRight = viewPager.id
                            layoutParams.topToTop = viewPager.id
                            layoutParams.topMargin = 0
                            layoutParams.rightMargin = 0
                        }
                        4 -> {
                            layoutParams.rightToRight = viewPager.id
                            layoutParams.bottomToBottom = viewPager.id
                            layoutParams.bottomMargin = 0
                            layoutParams.rightMargin = 0
                        }
                        5 -> {
                            layoutParams.rightToRight = viewPager.id
                            layoutParams.bottomToBottom = viewPager.id
                            layoutParams.topToTop = viewPager.id
                            layoutParams.rightMargin = 0
                        }
                        // Left and right constraints centre it horizontally along the top edge.
                        6 -> {
                            layoutParams.leftToLeft = viewPager.id
                            layoutParams.rightToRight = viewPager.id
                            layoutParams.topToTop = viewPager.id
                            layoutParams.topMargin = 0
                        }
                        // A LINE indicator gets width 0, which means match-constraint, so it
                        // stretches between the pager's sides, inset by default_space_line on each
                        // side.
                        7 -> {
                            layoutParams.leftToLeft = viewPager.id
                            layoutParams.rightToRight = viewPager.id
                            layoutParams.bottomToBottom = viewPager.id
                            if (indicatorType == SmartIndicator.LINE) {
                                layoutParams.width = 0
                                layoutParams.leftMargin = viewPager.context.resources
                                    .getDimension(R.dimen.default_space_line).toInt()
                                layoutParams.rightMargin = viewPager.context.resources
                                    .getDimension(R.dimen.default_space_line).toInt()
                            }
                            // Every type except CIRCLE gets the line bottom margin: a LINE
                            // indicator sits default_bottom_margin_line above the pager's bottom,
                            // while a CIRCLE indicator sits flush.
                            layoutParams.bottomMargin = if (indicatorType != SmartIndicator.CIRCLE) {
                                viewPager.context.resources
                                    .getDimension(R.dimen.default_bottom_margin_line).toInt()
                            } else {
                                0
                            }
                        }
                        else -> {}
                    }
                    (pagerBuilder.indicatorView as View).layoutParams = layoutParams
                }
            }
            // The builder goes to f_2 with the pager only after orientation, limits and indicator
            // are set; its result is what code 2 returns.
            com.smart.adapter.f_2(pagerBuilder, viewPager)
        }
        // 举报/删除弹窗
        3 -> ReportDeletionPopup(
            activity,
            PelraVikNavClickListener(6),
            PelraVikNavClickListener(7),
            16,
        ).apply {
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
                        activity.textToImagePanel?.refreshPanel()
                    }
                }

                FeatureType.IMG2VIDEO -> {
                    val panel = activity.img2VideoPanel
                    if (panel != null && !panel.isShow) {
                        activity.img2VideoPanel?.show()
                    } else {
                        activity.img2VideoPanel?.refreshPanel()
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
