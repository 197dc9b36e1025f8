/*
 * Shows the account header (avatar, name, coin count, VIP badge and expiry) above a collapsing app
 * bar, with a two-page pager of works and favourites below it. Account-state and login LiveData
 * from AccountManager both lead to updateUserInfo, which branches on whether a token exists and on
 * roleType. The manage-works toggle drives setEditMode, which switches the works adapter's
 * selection mode and the host MainActivity's bottom bars. Leaving edit mode through that toggle
 * starts deleteSelectedWorks. onOffsetChanged fades the VIP views as the app bar collapses, and
 * onResume refreshes the user on every resume but loads works only the first time.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import pagers.MainPagerAdapter
import coil3.load
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.LoadingFragment
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.yt.aispeed.feature.mine.child.MyWorksFragment
import com.yt.aispeed.feature.mine.child.MyfavoritesFragment
import com.yt.aispeed.pop.ConfirmBottomDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.yt.aispeed.data.entity.AccountBean
import app.databinding.MineFragmentBinding
import app.session.AccountManager
import app.ui2.LoginGuardImpl
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import app.util.CommonUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * Registers itself in initView as the app bar's offset listener, so onOffsetChanged runs only
 * while a binding exists.
 */
class MineFragment : LoadingFragment<MineFragmentBinding, MineViewModel>(), AppBarLayout.OnOffsetChangedListener {

    private val viewModel: MineViewModel by viewModels()
    /**
     * Stays true until the first onResume that passes the visibility check, gating the one-time
     * exit from edit mode and the first works load.
     */
    private var firstResume = true
    /**
     * When true, the next onResume with a token skips refreshUnreadCount once and then clears
     * itself.
     */
    internal var skipNextRefresh = false
    /**
     * Set by the main screen's tab selection (SelectionCallback) when the Mine tab is chosen.
     */
    var tabSelected = false
    /**
     * Index 0 must hold the MyWorksFragment, because the tab toggles, deleteSelectedWorks,
     * setEditMode and onResume all cast fragments[0] to it.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()

    internal val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override fun initObserve() {
        // Only AccountState.Updated redraws the header; every other state is ignored.
        AccountManager.accountStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AccountBean -> {
                    updateUserInfo()
                }

                else -> {

                }
            }
        }

        // Redraws on both login and logout, since updateUserInfo checks hasToken itself.
        AccountManager.loginStateLive.observe(viewLifecycleOwner) { loggedIn ->
            // 刷新“我”页VIP标识
            updateUserInfo()
        }

        viewModel.unreadCount.observe(viewLifecycleOwner) {
        }
    }

    override fun initRequestData() {

    }

    override fun MineFragmentBinding.initView() {
        val binding = this

        AnalyticsReporter.reportEvent("speed_my_view")

        val statusBarHeight = BarUtils.getStatusBarHeight()
        //margin顶部适配
        binding.settingContainer.layoutParams?.apply {
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
            // Reassigning the params applies the new top margin; if the params are not
            // MarginLayoutParams, the margin is left unchanged.
            binding.settingContainer.layoutParams = this
        }

        //实际估算工具栏要包裹的对象
        val contentHeight = SizeUtils.dp2px(35f)
        // Sum of the converted 35f value and the same top offset used for settingContainer, set as
        // the header's minimum height.
        val finalToolbarHeight = contentHeight + statusBarHeight

        binding.headerLayout.minimumHeight = finalToolbarHeight

        //容器
        fragments.clear()
        fragments.add(MyWorksFragment())
        fragments.add(MyfavoritesFragment())
        binding.viewPager.adapter = MainPagerAdapter(requireActivity(), fragments)
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        //预加载
        binding.viewPager.offscreenPageLimit = fragments.size

        //滑动页面回调
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
        })
        binding.viewPager.currentItem = 0

        //设置: the account page (profile, bindings, agreements, logout); signed-out users log in first
        binding.setting.setDebouncedClickListener {
            if (AccountManager.hasToken()) {
                AccountManagementActivity.startAccountManagement(requireContext())
            } else {
                LoginActivity.startLogin()
            }
        }
        // The avatar (and the name, which forwards to it) opens the same account page.
        binding.avatar.setDebouncedClickListener {
            binding.setting.performClick()
        }

        //点击昵称的效果
        binding.userNameLayout.setGuardedClickListener {
            // With a token, tapping the name acts as a tap on the avatar; otherwise it opens
            // login.
            if (AccountManager.hasToken()) {
                binding.avatar.performClick()
            } else {
                LoginActivity.startLogin()
            }
        }

        binding.userGoldCoin.setGuardedClickListener {
        }

        //客服
        binding.customService.setDebouncedClickListener {
        }

        //管理作品
        binding.myWorkManagerButton.setGuardedClickListener {
            // Forwards to the manage layout so both controls share one toggle; LoginGuardImpl is
            // passed as this listener's guard.
            binding.myWorkManagerLayout.performClick()
        }

        //VIP入口
        binding.vipEntrance.setGuardedClickListener {
        }

        //系统消息: leaves works editing first; the unread count is not refreshed on the way back
        binding.systemMessageContainer.setOnClickListener(
            DispatchClickListener(binding.systemMessageContainer, arrayOf(LoginGuardImpl), this@MineFragment, 7)
        )

        //管理作品
        binding.myWorkManagerLayout.setDebouncedClickListener {
            //切换状态
            val isEditMode = !it.isSelected
            // The layout's isSelected flag holds the edit-mode state; exitEditMode reads the same
            // flag.
            it.isSelected = isEditMode
            setEditMode(isEditMode)//控制编辑模式

            // Example: first tap gives selected=true and edit mode on. Second tap gives
            // selected=false and edit mode off, and then deletion of the selected works is
            // offered.
            if (!isEditMode) {
                deleteSelectedWorks()
            }
        }

        //我的收藏
        binding.myCollection.setGuardedClickListener {
            binding.viewPager.currentItem = 1
            // The two tabs switch the pager between works (page 0) and favourites (page 1); the
            // selected states only mark which tab is active.
            binding.myCollection.isSelected = true
            binding.myWork.isSelected = false
        }

        //我的作品
        binding.myWork.setGuardedClickListener {
            binding.viewPager.currentItem = 0
            binding.myCollection.isSelected = false
            binding.myWork.isSelected = true
        }

        //这是监听滚动
        binding.appBarLayout.addOnOffsetChangedListener(this@MineFragment)

        //更新用户的数据
        updateUserInfo()
    }

    //作品点击删除后的状态
    fun deleteSelectedWorks(){
        //当前是数组所以取数组0
        val myFavoritesFragment = fragments[0] as MyWorksFragment
        // Without a token the user is sent to login and nothing is deleted.
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
        } else {
            val ids = myFavoritesFragment.worksAdapter?.getSelectedIds()
            // A null adapter and an empty selection both end here with a toast.
            if (ids.isNullOrEmpty()) {
                CommonUtils.showToast("您还没有选择要删除的作品")
                return
            }

            // The dialog is shown only while page 0 is visible, attached and resumed, because it
            // is built from that fragment's context.
            if (myFavoritesFragment.isVisible && !myFavoritesFragment.isDetached && myFavoritesFragment.isResumed) {
                // Created once and cached on the fragment; it closes on back but not on an outside
                // tap.
                if (myFavoritesFragment.confirmDialog == null) {
                    myFavoritesFragment.confirmDialog =
                        ConfirmBottomDialog(myFavoritesFragment.requireContext()).apply {
                            popupInfo = PopupInfo().apply {

                                isDismissOnTouchOutside = false
                                isDismissOnBackPressed = true
                            }
                            //添加警告更新文案
                            showUnrecoverableWarning()
                            //修改为删除提示
                            showConfirmDeleteTitle()
                        }
                }

                myFavoritesFragment.confirmDialog?.apply {
                    // The cancel callback is reassigned on every delete request.
                    onCancelCallback = { _, _ ->
                        myFavoritesFragment.mineViewModel.deleteMyWorks(ArrayList(ids.mapNotNull { it.toLongOrNull() }), false)
                    }
                }

                // Warning and title are set again before each show, which also covers a cached
                // dialog.
                myFavoritesFragment.confirmDialog?.showUnrecoverableWarning()
                myFavoritesFragment.confirmDialog?.showConfirmDeleteTitle()
                //显示 Dialog
                myFavoritesFragment.confirmDialog?.show()
            }
        }
    }

    override fun onLazyLoad() {

    }

    /**
     * At offset 0 the app bar is fully expanded and the VIP views are fully shown. Once the
     * absolute offset reaches totalScrollRange they are made invisible and keep their space.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset==0){
            binding.vipEntrance.alpha = 1.0f
            binding.vipExpirationDate.alpha = 1.0f
            binding.vipEntrance.visibility = View.VISIBLE
            binding.vipExpirationDate.visibility = View.VISIBLE
        }else if (abs(verticalOffset)>=appBarLayout.totalScrollRange ){
            binding.vipEntrance.alpha = 0f
            binding.vipExpirationDate.alpha=0f
            binding.vipEntrance.visibility = View.INVISIBLE
            binding.vipExpirationDate.visibility = View.INVISIBLE
        } else {
            // Partial scroll: the views are made visible again before their alpha is computed.
            try {
                binding.vipEntrance.visibility = View.VISIBLE
                binding.vipExpirationDate.visibility = View.VISIBLE

                //状态栏高度
                val statusBarHeight = BarUtils.getStatusBarHeight()

                //工具栏高度
                val totalScrollRange = appBarLayout.totalScrollRange

                //透明度缓慢变化
                val alphaValue = if (verticalOffset > 0) {
                    // A positive offset fades in over statusBarHeight pixels, e.g. 25 with height
                    // 50 gives 0.5.
                    min(verticalOffset / statusBarHeight.toFloat(), 1f)
                } else {
                    when {
                        // The fade starts 2*statusBarHeight before full collapse and drops by 1
                        // per statusBarHeight. With range 300 and height 50 the threshold is 200:
                        // offset -220 gives 0.6, and -250 or beyond gives 0 or less.
                        abs(verticalOffset) > totalScrollRange - 2 * statusBarHeight -> {
                            1 - (abs(verticalOffset) - (totalScrollRange - 2 * statusBarHeight)) / statusBarHeight.toFloat()
                        }

                        else -> {
                            // Above the fade threshold the views stay fully opaque.
                            1f
                        }
                    }
                }
                // The clamp keeps alpha at 0 over the last statusBarHeight of the fade zone, where
                // the formula goes negative.
                binding.vipEntrance.alpha = alphaValue.coerceIn(0.0f, 1.0f)
                binding.vipExpirationDate.alpha = alphaValue.coerceIn(0.0f, 1.0f)

            } catch (e: Exception) {
                // On an exception only the trace is printed; the views keep the VISIBLE state set
                // above.
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo() {

        // Without a token, the else branch resets everything to the logged-out defaults.
        if (AccountManager.hasToken()) {

            //加载头像图片
            val context = binding.avatar.context

            // The default avatar shows while the image loads and on a load error.
            Glide.with(context).load(AccountManager.getAccount()?.img)
                .placeholder(R.drawable.ic_user_default_avatar)
                .error(R.drawable.ic_user_default_avatar)
                .into(binding.avatar)

            //用户名
            //已登录，显示用户名
            binding.userName.text = AccountManager.getAccount()?.name ?: ""

            // roleType is compared as text: "2" and "3" get the VIP layout, and any other value,
            // including null, gets the plain one.
            val vipTypeNum = AccountManager.getAccount()?.roleType
            if (vipTypeNum == "2" || vipTypeNum == "3") {

                //金币
                binding.userGoldCoin.visibility = View.VISIBLE
                binding.spaceLine.visibility = View.VISIBLE
                // A null account or a null coin total shows "0".
                binding.userGoldCoin.text = "${AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "0"}"

                // "3" hides the expiry and shows the lifetime badge. "2" shows the expiry text
                // from expireAt, and string templates print null as "null".
                if (AccountManager.getAccount()?.roleType == "3") {
                    binding.vipExpirationDate.visibility = View.GONE
                    binding.vipEntrance.load(R.drawable.img_mine_vip_image_lifetime_member)
                } else {
                    binding.vipExpirationDate.visibility = View.VISIBLE
                    binding.vipExpirationDate.text = "有效期至：${AccountManager.getAccount()?.expireAt}"
                    binding.vipEntrance.load(R.drawable.img_mine_vip_image_subscribe_member)

                }

            } else {
                // Non-VIP accounts hide the coins, the expiry and the divider, and clear their
                // texts.
                binding.userGoldCoin.visibility = View.GONE
                binding.vipExpirationDate.visibility = View.GONE

                //金币
                binding.userGoldCoin.text = "0"
                binding.vipExpirationDate.text = ""

                binding.spaceLine.visibility = View.GONE
                binding.vipEntrance.load(R.drawable.img_mine_vip_image_normal)
            }

        } else {
            // 未登录时重置头像和背景
            binding.avatar.setImageResource(R.drawable.ic_user_default_avatar)
            // Only the logged-out path resets the top background.
            binding.topBackground.setImageResource(R.drawable.img_mine_top_default_bg)
            //未登录时设置默认的VIP入口图片
            binding.vipEntrance.load(R.drawable.img_mine_vip_image_normal)
            // 隐藏金币、VIP到期时间和竖线
            binding.userGoldCoin.visibility = View.GONE
            binding.vipExpirationDate.visibility = View.GONE

            binding.userGoldCoin.text = "0"
            binding.vipExpirationDate.text = ""

            binding.spaceLine.visibility = View.GONE
            binding.userName.text = "点击登录/注册"
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is refreshed unless the fragment is visible, attached and resumed.
        if (!isVisible || isDetached || !isResumed) return

        if (AccountManager.hasToken()) {
            if (AccountManager.hasToken()) {
                viewModel.refreshUser()
            }
            if (skipNextRefresh) {
                // 跳过本次刷新
                skipNextRefresh = false
            } else {
                viewModel.refreshUnreadCount()
            }
        } else {
            updateUserInfo()
            // When logged out, the header is redrawn and the unread count is zeroed locally.
            viewModel.setUnreadCount(0)
        }

        // 首次恢复时退出编辑模式，并触发作品列表请求
        if (firstResume) {
            // Runs once per fragment instance, because firstResume is cleared right after.
            exitEditMode()
            // The works page joins the pager only in the layout pass after this first resume, so the
            // load waits for it (its view model needs it attached).
            binding.viewPager.post { (fragments[0] as? MyWorksFragment)?.takeIf { it.isAdded }?.reloadWorks(animate = false) }
            firstResume = false
        }
    }

    /**
     * 退出编辑模式
     */
    fun exitEditMode() {
        // Acts only when edit mode is on; unlike the manage toggle, it never starts deletion.
        if (binding.myWorkManagerLayout.isSelected) {
            binding.myWorkManagerLayout.isSelected = false
            setEditMode(false)
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            // Edit mode relabels the manage button as cancel with a close icon; the else branch
            // restores the string resource and the edit icon.
            binding.myWorkManager.text = "取消"
            binding.myWorkManager.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_close_white_16, 0, 0, 0
            )
        } else {
            binding.myWorkManager.text = getString(R.string.my_work_manager)
            binding.myWorkManager.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mine_edit, 0, 0, 0)

        }
        //判断状态
        (fragments[0] as MyWorksFragment).worksAdapter?.setSelectionMode(isEditMode)
        //控制底部的布局是否显示
        val mainActivity = this.activity as? MainActivity
        // Only a MainActivity host has the delete bar and the bottom tabs; any other host skips
        // this step.
        if (mainActivity != null) {
            mainActivity.mBinding.tvDelete.isVisible = isEditMode
            // The tab layout becomes invisible but keeps its space while the delete bar is shown.
            mainActivity.mBinding.mainBottomTabLayout.isInvisible = isEditMode
        }
    }
}
