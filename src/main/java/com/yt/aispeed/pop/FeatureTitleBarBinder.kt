/*
 * Sets up a creation page's title bar as a feature switcher. bindTitleBar writes the feature name,
 * shows the dropdown arrow and wires title taps to the dropdown. showFeatureMenu opens a menu
 * popup anchored to the bar. The name comes from the wallet menu list first, then the caller's
 * fallback, then the enum description. The object keeps one shared currentMenuPopup, so each new
 * menu first dismisses the previous one.
 */
package com.yt.aispeed.pop

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.drasalio.android.common.widget.CommonTitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.FeatureMenuItem
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.router.FeatureRouter

/**
 * 统一管理所有创作页面的菜单标题栏配置
 * 自动从全局配置中读取对应功能名称。
 */

object FeatureTitleBarBinder {

    /**
     * The last menu shown by showFeatureMenu. Every call clears it and then replaces it.
     */
    @JvmField
    var currentMenuPopup: BasePopupView? = null

    /**
     * 绑定标题栏：始终显示下拉箭头，点击标题文本弹出菜单
     *
     * @param titleBar     页面中的 CommonTitleBar 实例
     * @param featureType  功能枚举，用于取配置名称/高亮
     * @param activity     当前 Activity
     * @param fallbackName 接口返回 null 时的兜底名称（可不传，默认取 featureType.description）
     */
    fun bindTitleBar(
        titleBar: CommonTitleBar,
        featureType: FeatureType,
        activity: Activity,
        fallbackName: String? = null,
        useGestureClick: Boolean = true
    ) {
        // A blank or whitespace-only fallback is treated as absent, so it can never become the
        // title.
        val customName = fallbackName?.takeIf { it.isNotBlank() }

        // 优先级：接口返回名称 > 手动传入的兜底名称 > 枚举描述
        fun getFeatureName(): String {
            // Takes the first menu whose templateType equals featureType.typeId. If that menu's
            // name is blank, the search does not continue; it falls back to customName and then to
            // the description. A missing wallet value or no match also falls back.
            val menus = AccountManager.walletLiveData.value?.menus?.sortedBy { it.templateType }
            return menus?.firstOrNull {
                it.templateType == featureType.typeId
            }?.name?.takeIf { it.isNotBlank() }
                ?: customName
                ?: featureType.description
        }

        val initialTitle = getFeatureName()
        titleBar.setTitleText(initialTitle)

        // 仅在 useGestureClick 为 true 时订阅数据变化
        if (useGestureClick && activity is LifecycleOwner) {
            // Subscribes only when gesture clicks are on and the activity is a LifecycleOwner, so
            // the observation is tied to the activity's lifecycle. The handler gets the title bar,
            // the feature type and the cleaned fallback.
            // An answer without menus leaves the title as it is.
            AccountManager.walletStateLive.observe(activity) { resp ->
                if (!resp?.menus.isNullOrEmpty()) titleBar.setTitleText(getFeatureName())
            }
        }

        // 始终显示下拉箭头 + 允许点击标题
        titleBar.binding.dropdownArrow.setImageResource(R.drawable.ic_arrow_dropdown)
        titleBar.binding.dropdownArrow.visibility = android.view.View.VISIBLE
        titleBar.binding.titleContainer.setOnClickListener { titleBar.dropdown() }

        // The dropdown listener gets the cleaned fallback, not the raw argument, along with the
        // same useGestureClick flag.
        titleBar.setOnTitleDropdownClickListener(
            FeatureMenuDropdownListener(titleBar, featureType, activity, customName, useGestureClick)
        )
    }

    /**
     * 显示功能切换菜单
     */
    @JvmStatic
    fun showFeatureMenu(
        menus: List<FeatureMenuItem>?,
        currentType: FeatureType,
        activity: Activity,
        titleBar: CommonTitleBar
    ) {
        // Any menu still showing is dismissed before a new one is built, so repeated taps do not
        // stack popups.
        currentMenuPopup?.smartDismiss()
        currentMenuPopup = null

        val menuPopup = FeatureMenuAttachPopup(activity).apply {
            menuItems = menus.orEmpty()
            currentFeatureTypeId = currentType.typeId
            // The popup reports the tapped row; the route takes that row's feature id.
            onItemSelected = { position ->
                val featureType = FeatureType.safeParse(menuItems[position].templateType)
                AnalyticsReporter.reportEvent("speed_quickFun_click", ExtraParams(type = featureType.name))
                FeatureRouter.route(activity, featureType)
                activity.finish()
                activity.overridePendingTransition(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out)
            }
        }

        // isDestroyOnDismiss makes each menu single-use, which is why a new FeatureMenuAttachPopup
        // is built on every call. The literal 0x9F000000 is beyond Int range, so it needs toInt.
        currentMenuPopup = XPopup.Builder(activity)
            .atView(titleBar)
            .isDestroyOnDismiss(true)
            .navigationBarColor(0x9F000000.toInt())
            .setPopupCallback(object : SimpleCallback() {
                // The arrow turns back when the menu closes, however it was closed.
                override fun onDismiss(popupView: BasePopupView) {
                    CommonTitleBar.animateDropdownArrow(titleBar, false)
                }
            })
            .asCustom(menuPopup)
            .show()
    }
}
