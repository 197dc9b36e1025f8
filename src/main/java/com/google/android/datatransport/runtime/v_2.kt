/*
 * Bundles many single-method callbacks in one class. The constructor's type code chooses how the
 * item click, remote call, construction and view-type methods behave, while the other methods act
 * the same for every code. Codes that match no branch fall into a default branch, which casts list
 * items to one fixed type or picks one fixed implementation.
 */
package com.google.android.datatransport.runtime

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.drasalio.android.common.CommonApplication
import com.elvishew.xlog.XLog
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.mobile.auth.gatewayauth.ActivityResultListener
import com.reyun.plugin.oaid.impl.AsusImpl
import com.reyun.plugin.oaid.impl.FreemeImpl
import com.reyun.plugin.oaid.impl.LenovoImpl
import com.reyun.plugin.oaid.impl.OAIDService
import com.reyun.solar.engine.OnInitializationCallback
import com.reyun.solar.engine.network.Request
import com.reyun.solar.engine.network.Response
import com.reyun.solar.engine.network.VolleyError
import com.reyun.solar.engine.setting.SettingManager
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.yt.aispeed.data.entity.ReportTypeEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.LoginGuard
import counter.CharCounter
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import marker.ItemMarker
import pagers.CancelSubscribeConfirmAction

class v_2(private val type: Int) : CharCounter, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
    ObjectConstructor<Any>, OnInitializationCallback, ActivityResultCallback<ActivityResult>, CancelSubscribeConfirmAction,
    ActivityResultListener, BaseQuickAdapter.OnItemClickListener<Any>, ItemMarker, BaseMultiItemAdapter.OnItemViewTypeListener<Any>, Response.ErrorListener,
    DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator, OAIDService.RemoteCaller {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // nothing to handle here
    }

    override fun onActivityResult(result: ActivityResult) {
        // the results of these launchers are not used
    }

    /**
     * A null Editable counts as zero. Otherwise the count is the plain char length, so each half
     * of a surrogate pair counts as one.
     */
    override fun countLength(editable: Editable?): Int {
        return editable?.length ?: 0
    }

    /**
     * Only an AbsoluteCornerSize input is converted, into a ClampedCornerSize built from its size;
     * every other CornerSize is returned as is.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize !is AbsoluteCornerSize) return cornerSize
        return ClampedCornerSize(cornerSize.cornerSize)
    }

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (type) {
            // Code 19 makes the list single-select: every item is cast to ReportTypeEntity, only
            // the tapped one is marked selected, and each row is refreshed. Example: tapping
            // position 2 of 4 sets false, false, true, false.
            19 -> {
                for ((i, item) in adapter.items.withIndex()) {
                    (item as ReportTypeEntity).selected = i == position
                    adapter.notifyItemChanged(i)
                }
            }
            else -> {
                // Any other code treats the item as an ExampleItem, and a null item ends the
                // click.
                val exampleItem = adapter.getItem(position) as ExampleItem? ?: return
                // The guard time lives on LoginGuard rather than on this instance. Example: with
                // the last accepted click at 1000 ms, a click at 1400 is dropped and one at 1500
                // passes and becomes the new mark.
                val currentTime = System.currentTimeMillis()
                // 防止连续点击
                if (currentTime - LoginGuard.lastClickTime < 500L) return
                LoginGuard.lastClickTime = currentTime

                val context = view.context
                ExampleDetailActivity.startExampleDetail(context, exampleItem, ExamplePageSource.SEARCH)
            }
        }

    }

    override fun callRemoteInterface(binder: IBinder?): String {
        // Codes 27 and 28 pick AsusImpl and FreemeImpl, and every other code uses LenovoImpl; the
        // binder, possibly null, is passed straight through.
        return when (type) {
            27 ->
                AsusImpl.a(binder)

            28 ->
                FreemeImpl.a(binder)

            // default / lenovo
            else ->
                LenovoImpl.a(binder)
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty collection: codes 3 to 7 give maps, 8 a list, 9 and 10
        // sets, and any other code an ArrayDeque. LinkedTreeMap and LinkedHashMap keep insertion
        // order, while TreeMap, ConcurrentSkipListMap and TreeSet keep keys sorted.
        return when (type) {
            3 -> LinkedTreeMap<Any, Any>()
            4 -> LinkedHashMap<Any, Any>()
            5 -> TreeMap<Any, Any>()
            6 -> ConcurrentHashMap<Any, Any>()
            7 -> ConcurrentSkipListMap<Any, Any>()
            8 -> ArrayList<Any>()
            9 -> LinkedHashSet<Any>()
            10 -> TreeSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * Both refresh creators ignore the type code and pass the context and layout on to
     * CommonApplication.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return CommonApplication.createRefreshFooter(context, layout)
    }

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return CommonApplication.createRefreshHeader(context, layout)
    }

    override fun onItemViewType(position: Int, list: List<Any>): Int {
        return when (type) {
            // Code 22 gives 2 for IMG2VIDEO works. Every other template type, TEXT2IMG included,
            // gives 0 when promptToImage holds exactly one entry and 1 otherwise, including when
            // it is null. Example: a TEXT2IMG work with three prompts gives 1.
            22 -> {
                val myWorks = list[position] as MyWorks
                val childType = FeatureType.safeParse(myWorks.templateType)
                when {
                    FeatureType.TEXT2IMG == childType -> if (myWorks.promptToImage?.size == 1) 0 else 1
                    FeatureType.IMG2VIDEO == childType -> 2
                    else -> if (myWorks.promptToImage?.size == 1) 0 else 1
                }
            }

            else -> {
                val itemBean = list[position] as HomeV2ExampleResp
                // Other codes map localItemViewType 1 to 1 and every other value to 0.
                if (itemBean.localItemViewType == 1) 1 else 0
            }
        }
    }

    /**
     * Ignores the type code and passes both the error and the request to SettingManager.a.
     */
    override fun onErrorResponse(error: VolleyError?, request: Request?) {
        SettingManager.a(error, request)
    }

    override fun onInitializationCompleted(result: Int) {
        // A result of 0 is logged as success at debug level; any other value is logged as a
        // failure together with its code.
        if (result == 0) {
            XLog.d("AiSpeedApplication, Solar Engine SDK init success")
        } else {
            XLog.e("AiSpeedApplication, Solar Engine SDK init failed, code: $result")
        }
    }

}
