/*
 * One class implements many unrelated callback interfaces, so a single pair of constructor values
 * (a target object and an integer type) can act as the listener for permission results,
 * pull-to-refresh, upload progress, window insets, list clicks, view-type lookup, remote binder
 * calls and more. Each override casts target to the class it expects. Where several uses share one
 * interface, it branches on type to choose the cast and the logic. The caller must pair target
 * with a type that matches the interface it registers the object under, or the cast throws
 * ClassCastException when the callback fires. No state is kept beyond the two constructor values.
 */
package com.yt.aispeed.feature.preview

import accessibility.ViewPredicate
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import callback.ListenerCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.drasalio.android.common.ui.state.LoadType
import com.effective.android.panel.view.PanelSwitchLayout
import com.google.android.datatransport.runtime.j_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.photoview.OnViewTapListener
import com.reyun.plugin.oaid.OAIDException
import com.reyun.plugin.oaid.impl.CoolpadImpl
import com.reyun.plugin.oaid.impl.OAIDService
import com.reyun.plugin.oaid.impl.OppoExtImpl
import com.reyun.plugin.oaid.impl.OppoImpl
import com.reyun.solar.engine.core.DependencyProxyListener
import com.reyun.solar.engine.core.SolarEngine
import com.reyun.solar.engine.network.Request
import com.reyun.solar.engine.network.Response
import com.reyun.solar.engine.setting.SettingManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.data.entity.DiscoveryItem
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView
import com.yt.aispeed.feature.create.deepseek.DeepSeekItemListener
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.pop.album.PhotoAlbumMediaAccessState
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.utils.LoginGuard
import app.discovery.DiscoveryAdapter
import home.AnchorTemplateVipClickListener
import k9.f_2
import k9.g_2
import com.chad.library.adapter4.loadState.LoadState
import okhttp3.y_2
import org.json.JSONObject
import panellog.PanelLogger
import panelutil.WindowUtils
import quickadapter.ActionTemplateAdapter
import quickadapter.ItemClickListener2
import quickadapter.ItemViewTypeListener
import app.gallavel.HeaderAdapter
import app.gallavel.ReferenceImagePreviewAdapter
import app.template.TemplateMultiTypeAdapter
import app.util.CommonUtils.showToast
import java.util.concurrent.ConcurrentHashMap

/**
 * 共用的回调实现，type 决定 target 的类型以及要执行的逻辑。
 */
class PreviewListenerAdapter(val target: Any, val type: Int) : OnPermissionCallback, OnRefreshListener,
    OnApplyWindowInsetsListener,
    ViewPredicate,
    ItemClickListener2,
    OSSProgressCallback<PutObjectRequest>,
    ListenerCallback,
    OnViewTapListener,
    ItemViewTypeListener,
    Response.Listener<JSONObject>,
    l9.a_2.a_3<Any?>,
    OAIDService.RemoteCaller,
    y_2,
    DependencyProxyListener {

    /**
     * Ignores type and always treats target as the renewal screen, asking it to reload with the
     * refresh load type.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val context = target as RenewalManagementActivity

        context.loadData(LoadType.REFRESH)
    }

    /**
     * Type 0 handles the download permission request of the preview screen. Any other type treats
     * target as the album popup and works out its media access from the live permission state,
     * ignoring the callback arguments.
     */
    override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
        when (type) {
            0 -> {
                val context = target as PreviewImageOrVideoActivity

                // Download starts only when every requested permission was granted; a partial
                // grant only shows a message.
                if (allGranted) {
                    context.downloadMedia()
                } else {
                    showToast("获取部分权限成功，但部分权限未正常授予")
                }
            }

            else -> {
                val popup = target as PhotoAlbumMultipleChoicePopup
                val context = popup.context
                val imagesGranted = XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")
                val userSelectedGranted =
                    XXPermissions.isGranted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                val storageGranted = XXPermissions.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
                // Access is chosen in order: on API 33 or higher, full image access wins; then on
                // API 34 or higher, the user-selected permission gives partial access; then the
                // legacy storage permission gives full access on any API. For example, API 34 with
                // only the user-selected permission granted yields PARTIAL.
                val sdkInt = Build.VERSION.SDK_INT
                val state = if (sdkInt >= 33 && imagesGranted) {
                    PhotoAlbumMediaAccessState.FULL
                } else if (sdkInt >= 34 && userSelectedGranted) {
                    PhotoAlbumMediaAccessState.PARTIAL
                } else if (storageGranted) {
                    PhotoAlbumMediaAccessState.FULL
                } else {
                    PhotoAlbumMediaAccessState.DENIED
                }
                popup.updateAccessState(state)
                // On denial the popup's paging is reset to page 1 with no more pages and an empty
                // list, so a later grant loads from scratch; otherwise loading starts with the new
                // access state already applied.
                if (state == PhotoAlbumMediaAccessState.DENIED) {
                    popup.page = 1
                    popup.isLoading = false
                    popup.hasMoreData = false
                    popup.updateMediaList(emptyList())
                    popup.adapterHelper?.setTrailingLoadState(LoadState.IDLE)
                    popup.showDeniedState()
                } else {
                    popup.loadMedia()
                }
            }
        }
    }

    override fun onProgress(
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        // Target must be a function of current and total size, and each progress report is passed
        // to it unchanged.
        @Suppress("UNCHECKED_CAST")
        val context = target as (Long, Long) -> Unit

        context.invoke(currentSize, totalSize)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Type 2 delegates to the web activity; type 19 pads the target view and returns the
        // insets untouched; every other type resizes a panel layout for the keyboard.
        return when (type) {
            2 -> WebViewActivity.handleWindowInsets(target as WebViewActivity, v, insets)

            19 -> {
                val context = target as View
                context.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
                insets
            }

            else -> {
                val context = target as PanelSwitchLayout
                /*
                 * 监听键盘状态，键盘高度变化时重新适配面板高度（8 为输入法类型，2 为导航栏类型）
                 */
                val keyboardState = insets.isVisible(WindowInsetsCompat.Type.ime())
                var keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigationBarState = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
                val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                if (keyboardState && navigationBarState) {
                    //打开键盘情况下，需要扣除虚拟导航按键高度
                    keyboardHeight -= navigationBarHeight
                }
                if (keyboardState && keyboardHeight == 0) {
                    //键盘显示但高度为0时，使用默认键盘高度
                    keyboardHeight = WindowUtils.getDefaultKeyboardHeight(context.context)
                }
                PanelLogger.log("PanelSwitchLayout#WindowInsetsListener", "KeyBoardHeight : $keyboardHeight，isShow $keyboardState")
                // The layout is recomputed only when the computed height differs from the layout's
                // C field, so repeated insets with the same height do no work. The second argument
                // adds a height derived from the current panel, or 0 when there is none, to the
                // keyboard height.
                if (keyboardHeight != context.C) {
                    val window = context.g
                    val windowHeight = WindowUtils.getWindowHeight(window)
                    val panel = context.r
                    context.i(
                        keyboardHeight,
                        (if (panel != null) PanelSwitchLayout.g(panel, panel.b) else 0) + keyboardHeight,
                        windowHeight
                    )
                    PanelLogger.log("PanelSwitchLayout#WindowInsetsListener", "requestLayout")
                }

                ViewCompat.onApplyWindowInsets(v, insets)
            }
        }
    }

    /**
     * Types 13 and 14 return their target method's result, while type 15 and the default branch
     * run only for side effects and return null.
     */
    override fun n(): Any? {
        when (type) {
            13 -> {
                val context = target as com.google.android.datatransport.runtime.scheduling.persistence.c_2
                return context.h()
            }

            14 -> {
                val context = target as com.google.android.datatransport.runtime.scheduling.persistence.d_2
                return context.j()
            }

            15 -> {
                (target as f_2).i.a()
                return null
            }

            else -> {
                // The default branch calls c.a once for each transport context yielded by b.t(),
                // always with the argument 1; an empty collection does nothing.
                val context = target as g_2
                @Suppress("UNCHECKED_CAST")
                for (transportContext in context.b.t() as Iterable<j_2>) {
                    context.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun onItemClick(
        adapter: ActionTemplateAdapter,
        v: View,
        position: Int
    ) {
        // Several list click behaviours share this entry point, chosen by type.
        when (type) {
            4 -> {
                val context: ActionTemplateAdapter = target as TemplateMultiTypeAdapter

                // Type 4 keeps a single selection: clicking the already selected item does
                // nothing; otherwise only the clicked index is flagged and every row is refreshed.
                // The item is read through adapter, but the flags are rewritten on the target's
                // items.
                val item = adapter.getItemOrNull(position) as TimbreDubBean?
                if (item != null && !item.isSelected) {
                    context.items.forEachIndexed { index, localValue ->
                        (localValue as TimbreDubBean).isSelected = index == position
                    }
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }

            6 -> {
                val context = target as VipProductPopup

                // Type 6 also keeps a single selection but refreshes each row on its own and then
                // reports the chosen goods to the popup; currentItem is set because the clicked
                // index is always visited in the loop.
                val item = adapter.getItem(position) as GoodsEntity?
                if (item != null && !item.isSelected) {
                    var currentItem: GoodsEntity? = null

                    adapter.items.forEachIndexed { index, localValue ->
                        localValue as GoodsEntity
                        if (index == position) {
                            localValue.isSelected = true
                            currentItem = localValue
                        } else {
                            localValue.isSelected = false
                        }
                        adapter.notifyItemChanged(index)
                    }
                    context.onProductSelected(currentItem)
                }
            }

            // Types 10 and 17 forward the click to the header adapter's listener and do nothing
            // when it is null; type 17 first casts that listener to a narrower listener type.
            10 -> {
                val context = target as HeaderAdapter
                context.listener?.onItemClick(adapter, v, position)
            }

            17 -> {
                val context = target as HeaderAdapter
                (context.listener as DeepSeekItemListener?)?.onItemClick(adapter, v, position)
            }

            18 -> {
                val context = target as AnchorTemplateVipClickListener

                try {
                    val item = adapter.getItemOrNull(position) as ExampleItem?
                    if (item != null) {
                        val now = System.currentTimeMillis()
                        // Example clicks are throttled by the timestamp held on LoginGuard: a
                        // click passes only if at least 500 ms have gone by since the last
                        // accepted one. With clicks at 1000, 1300 and 1600 ms, the first and third
                        // pass and the second is dropped. Any exception is printed and swallowed.
                        if (now - LoginGuard.lastClickTime >= 500L) {
                            LoginGuard.lastClickTime = now
                            val listener = context.exampleClickListener
                            listener?.onExampleClick(item, position, adapter.items)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val context = target as PelraVikUserIpSkinHeaderView

                // The skin is looked up in the header's own skin adapter, not in adapter, and a
                // click is reported with the header's ip info only when that lookup finds a skin.
                val skin = context.skinAdapter.getItem(position) as PelraVikUserIpSkin?
                if (skin != null) {
                    context.onClickActionListener?.onClickAction(
                        context,
                        context.ipInfo,
                        skin,
                        PelraVikUserIpSkinHeaderView.ClickAction.SKIN
                    )
                }
            }
        }
    }

    override fun onResponse(response: JSONObject?, request: Request?) {
        val context = target as SettingManager

        // Passes the manager instance, the JSON response and the request to the manager's static
        // handler.
        SettingManager.a(context, response, request)
    }

    override fun onViewTap(view: View, x: Float, y: Float) {
        (target as ReferenceImagePreviewAdapter).onImageTap?.invoke()
    }

    override fun getItemViewType(position: Int, list: List<*>): Int {
        val context = target as DiscoveryAdapter
        val items = list.getOrNull(position) as DiscoveryItem?
        // 根据页面类型与条目的 acttDisplayType 返回条目视图类型
        return when (context.pageType) {
            1 -> when {
                items?.acttDisplayType == 1 -> 100
                items?.acttDisplayType == 2 -> 101
                items?.acttDisplayType == 3 -> 103
                items?.acttDisplayType == 4 -> 102
                else -> 100
            }
            2 -> when {
                items?.acttDisplayType == 1 -> 100
                items?.acttDisplayType == 2 -> 101
                items?.acttDisplayType == 3 -> 103
                items?.acttDisplayType == 4 -> 102
                else -> 101
            }
            3 -> when {
                items?.acttDisplayType == 1 -> 100
                items?.acttDisplayType == 2 -> 101
                items?.acttDisplayType == 3 -> 103
                items?.acttDisplayType == 4 -> 102
                else -> 103
            }
            4 -> when {
                items?.acttDisplayType == 1 -> 100
                items?.acttDisplayType == 2 -> 101
                items?.acttDisplayType == 3 -> 103
                else -> 102
            }
            else -> 100
        }
    }

    override fun matchesView(view: View): Boolean {
        val context = target as BottomSheetDragHandleView

        return context.c()
    }

    @Throws(RemoteException::class, OAIDException::class)
    override fun callRemoteInterface(binder: IBinder): String {
        // Types 21 and 22 choose which implementation class target is cast to, and any other type
        // uses the default one. RemoteException and OAIDException from the implementation reach
        // the caller.
        return when (type) {
            21 -> CoolpadImpl.a(target as CoolpadImpl, binder)
            22 -> OppoExtImpl.b(target as OppoExtImpl, binder)
            else -> OppoImpl.a(target as OppoImpl, binder)
        }
    }

    override fun onDependencyChange(preferences: ConcurrentHashMap<String?, Any?>?) {
        val context = target as SolarEngine

        SolarEngine.b(context, preferences)
    }
}
