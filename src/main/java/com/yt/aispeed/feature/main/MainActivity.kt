/*
 * Hosts the app's four main tabs in a ViewPager2 bound to a bottom tab layout, with swiping turned
 * off so only the tabs change pages. The starting tab comes from the launch intent or, when none
 * is given, from the remote config. After setup it waits 800 ms, checks for an app update and may
 * show an update dialog. When launched with showGuidePop, it repeatedly asks for a new-user guide
 * example. The countdownJob and guideHandled fields are shared with getGuideMole, and onPause uses
 * them to stop the polling and block the guide popup for good.
 */
package com.yt.aispeed.feature.main

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.qq.gdt.action.GDTAction
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.VersionBean
import com.yt.aispeed.feature.discover.DiscoverFragment
import com.yt.aispeed.feature.home.HomeFragmentV2
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.mine.MineFragment
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import com.yt.aispeed.pop.update.UpDateCenterDialog
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.milliseconds
import pagers.MainPagerAdapter
import app.session.AccountManager
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.databinding.MainActivityBinding
import app.ui2.setDebouncedClickListener as onSingleClick

class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>() {

    override fun beforeCreate() {
    }

    companion object Launcher {

        /**
         * 启动主页面
         *
         * @param [context]
         * @param [position] 显示在哪 Tab
         */
        @JvmOverloads
        @JvmStatic
        fun startMainActivity(context: Context, position: Int = 0) {
            val intent = Intent(context, MainActivity::class.java)
            // The position goes under the same key that selectTabFromIntent reads, so a caller can
            // open a chosen tab.
            intent.putExtra("key_show_tab_position", position)
            ActivityUtils.startActivity(intent)
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class TabPosition

    private val viewModel by viewModels<MainViewModel>()

    lateinit var mFragmentsArray: java.util.ArrayList<Fragment>

    private val backPressCallback = MultiActivityBackPressedCallback(this, 7)

    override fun MainActivityBinding.initView() {
        //初始化全局返回回调
        onBackPressedDispatcher.addCallback(this@MainActivity, backPressCallback)
        //初始化viewpager2+tabLayout
        try {
            // The list order fixes the tab indexes 0 to 3, which selectTabFromIntent maps to and
            // selectTab clamps to.
            mFragmentsArray = arrayListOf(
                HomeFragmentV2.newInstance(),
                DiscoverFragment(),
                HotFragment(),
                MineFragment()
            )
            val pagerAdapter = MainPagerAdapter(this@MainActivity, mFragmentsArray)
            val binding = mBinding
            val viewPager = binding.mainViewPager2
            val tabLayout = binding.mainBottomTabLayout
            // With saving off, ViewPager2 does not restore its own page after recreation, so the
            // tab is always chosen again from the intent.
            viewPager.isSaveEnabled = false
            viewPager.adapter = pagerAdapter
            // A limit equal to the page count keeps all four fragments created while switching
            // tabs.
            viewPager.offscreenPageLimit = mFragmentsArray.size
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.isUserInputEnabled = false
            ViewPager2Delegate.install(viewPager, tabLayout)
            tabLayout.configTabLayoutConfig {
                // The selected index is taken and the jump is instant rather than animated; the
                // Mine page is also told that its tab was selected.
                onSelectIndexChange = SelectionCallback(binding, this@MainActivity, 0)
            }
            selectTabFromIntent(intent)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        mBinding.tvDelete.onSingleClick(MineTabClickListener(this@MainActivity))

        // 软键盘弹出时修正内容区域底部留白（AndroidBug5497）
        // Clears only the SOFT_INPUT_ADJUST_RESIZE bit and pads the content's first child by the
        // keyboard height on each layout pass, from its original bottom padding.
        KeyboardUtils.fixAndroidBug5497(window)
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), SoftInputListener(this@MainActivity))
        mBinding.mainBottomTabLayout.visibility = View.VISIBLE
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initRequestData() {
        viewModel.preloadRequestData()
        lifecycle.coroutineScope.launch {
            // Waits 800 ms before the update check so it does not start with the page setup.
            delay(800.milliseconds)
            RxHttp.get("/api/v1/no-login/get-update-version")
                .toAwait(BaseRxHttp.wrapResponseParser<VersionBean>(typeOf<VersionBean>().javaType))
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .getOrNull()?.let { bean ->
                    if (bean.isAlert == 0) {
                        XPopup.Builder(this@MainActivity)
                            .dismissOnBackPressed(bean.isForceUpdate == 0)
                            .dismissOnTouchOutside(bean.isForceUpdate == 0)
                            .isDestroyOnDismiss(true)
                            .asCustom(UpDateCenterDialog(this@MainActivity, bean, {}, {}))
                            .show()
                        AnalyticsReporter.reportEvent("speed_home_renew_view")
                    }
                }
        }
        if (intent.getBooleanExtra("showGuidePop", false)) {
            countdownJob = countdown { getGuideMole() }
        }
    }

    // 每 200ms 触发一次 onTick，共 15 次
    private fun countdown(onTick: () -> Unit): Job = lifecycleScope.launch {
        // The first tick runs at once and the last at about 2.8 s. Being in lifecycleScope, it
        // also stops when the activity is destroyed.
        var remaining = 15
        while (remaining > 0) {
            onTick()
            delay(200L)
            remaining--
        }
    }

    override fun initObserve() {
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTabFromIntent(intent, true)
    }

    fun selectTabFromIntent(intent: Intent?, isOnNewIntent: Boolean = false) {
        val systemConfig = AccountManager.getSystemConfig()
        val virtualPosition = systemConfig?.enterPagePosition ?: 1
        var tabPosition = intent?.getIntExtra("key_show_tab_position", 0) ?: 0
        // On first launch, a position of 0 counts as none given and is replaced from the config.
        // For example, enterPagePosition 3 gives tab 2, and a null config counts as 1, which gives
        // tab 0. onNewIntent keeps an explicit 0.
        if (!isOnNewIntent && tabPosition == 0) {
            tabPosition = when (virtualPosition) {
                1 -> 0 // 自定义 1 = 首页
                2 -> 1 // 自定义 2 = 发现页
                3 -> 2 // 自定义 3 = 热门
                4 -> 3 // 自定义 4 = 我的
                0 -> 0
                else -> 0
            }
        }
        selectTab(tabPosition)
    }

    fun selectTab(position: Int) {
        mBinding.mainViewPager2.setCurrentItem(
            if (position < 0 || position >= 4) 0 else position, false
        )
    }

    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.transparent)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback that initView registered.
        backPressCallback.remove()
        KeyboardUtils.unregisterSoftInputChangedListener(window)

    }

    override fun onResume() {
        super.onResume()
        //上报应用启动
        GDTAction.logAction("START_APP")
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Holds the polling job started in initRequestData, so onPause and getGuideMole can cancel it.
     */
    var countdownJob: Job? = null

    /**
     * Once true, getGuideMole shows nothing. It is set after the popup shows or when the activity
     * pauses.
     */
    var guideHandled = false

    override fun onPause() {
        super.onPause()
        countdownJob?.cancel()
        // Marking the guide handled here means a request that finishes after pausing still shows
        // no popup.
        guideHandled = true
    }
}
