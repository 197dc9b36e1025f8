/*
 * Handles three kinds of user input on the home screen of HomeFragmentV2: menu item clicks, banner
 * page clicks and pull-to-refresh. Menu clicks go to the fragment's onMenuItemClick, tagged with a
 * jump source chosen by menuType. Banner clicks are checked against the banner's current data and
 * reported to analytics. Jump types 1 and 2 then need a login before they are routed. A refresh
 * reloads menus and banners only when one of them is empty, and always restarts the example list
 * at page 0.
 */
package com.yt.aispeed.feature.home

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.state.LoadType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.JumpSource
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.launch
import app.session.AccountManager

class HomeFragmentEventListener(
    private val fragment: HomeFragmentV2,
    /**
     * 菜单类型：2 为主菜单，其余为二级菜单
     */
    private val menuType: Int,
) : OnRefreshListener, BannerViewPager.OnPageClickListener, (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    /**
     * 菜单点击
     */
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val menuType = this.menuType
        // A menuType of 2 marks the click as coming from the main menu; any other value, such as 1
        // or 3, marks it as a secondary menu click.
        when (menuType) {
            2 -> {
                fragment.onMenuItemClick(
                    adapter,
                    view,
                    position,
                    JumpSource.HOME_MAIN_MENU_CLICK
                )
            }
            //  二级菜单
            else -> {
                fragment.onMenuItemClick(
                    adapter,
                    view,
                    position,
                    JumpSource.HOME_SECONDARY_MENU_CLICK
                )
            }
        }
    }

    /**
     * banner 点击
     */
    override fun onPageClick(view: View, position: Int) {
        val list = fragment.binding.homeBanner.data
        // A null banner list counts as size 0, so every position returns here; with 3 items,
        // position 3 also returns here before get is called.
        if (position >= (list?.size ?: 0)) {
            return
        }
        val item = list?.get(position)
        if (item == null) {
            return
        }
        AnalyticsReporter.reportEvent("speed_home_banner_click",
            ExtraParams(null, item.bannerName))
        val jumpType = item.jumpType
        // Jump types 1 and 2 route to features and need a token; without one the user is sent to
        // login and no route is taken.
        if ((jumpType == 2 || jumpType == 1) && !AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        // Type 3 passes the raw jumpRoute to the fragment; any other type does nothing more once
        // the analytics event has been sent.
        when (jumpType) {
            1 -> {
                FeatureRouter.route(view.context, item.toSimpleFeatureRouterParam(
                    JumpSource.HOME_BANNER_CLICK))
            }

            2 -> {
                FeatureRouter.route(view.context, item.toFeatureRouteParamByExample(
                    JumpSource.HOME_BANNER_CLICK))
            }

            3 -> {
                fragment.handleJumpRoute(item.jumpRoute)
            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

        // Menus and banner are fetched again only if the banner data or either menu adapter is
        // empty, so a normal refresh reloads only the example list.
        val requestMenu = fragment.binding.homeBanner.data.isNullOrEmpty() || fragment.mMainMenuAdapter.items.isEmpty()
                || fragment.mSecondaryMenuAdapter.items.isEmpty()
        if (requestMenu) {
            val menuViewModel = fragment.viewModel
            menuViewModel.viewModelScope.launch {
                menuViewModel.requestHomeV2MenuAndBanner()
            }
        }
        val viewModel = fragment.viewModel
        // The page is reset before the request so that a REFRESH starts from the first page; the
        // request is skipped if an example load is still running.
        viewModel.page = 0
        viewModel.requestExampleItemList(0, LoadType.REFRESH)
    }
}
