/*
 * Handles list item clicks and permission results for two sale-video screens, using one action
 * code that each callback reads in its own way. An example-item click opens a preview dialog whose
 * dismiss listener feeds the picked item back to the hot-replica screen. A direction click builds
 * a route parameter and hands it to FeatureRouter. A permission grant opens one of two pickers,
 * and each picker gets a HotReplicaPickCallback with its own code.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.drasalio.android.common.ui.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.pop.Text2ImgExamplePreviewDialog
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import app.picker.AnimatedImageDelegate
import app.model.CoverItem
import picker.MediaPicker
import com.yt.aispeed.feature.salevideo.SingleImagePicker

/**
 * 卖货视频相关页面的点击处理回调，统一处理 onItemClick / onGranted
 * 通过 action 区分不同页面和操作
 *
 * onItemClick: action 0 为 SaleHotReplicaActivity 示例点击，其他为 SaleVideoDirectionActivity 方向点击
 * onGranted: action 1 打开图片选择，其他打开相册选择
 */
class SaleVideoClickHandler(
    val activity: BaseActivity<*, *>,
    val action: Int
) : BaseQuickAdapter.OnItemClickListener<Any>, OnPermissionCallback {

    /**
     * The same action value has a different meaning in each callback: 0 is the example click in
     * onItemClick but the gallery picker in onGranted.
     */
    companion object {
        const val SALE_HOT_REPLICA_ACTION_EXAMPLE_ITEM_CLICK = 0
        const val SALE_HOT_REPLICA_ACTION_LAUNCH_SINGLE = 1
    }

    /* ==================== OnItemClickListener ==================== */

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (action) {
            // SaleHotReplicaActivity - 示例商品点击
            SALE_HOT_REPLICA_ACTION_EXAMPLE_ITEM_CLICK -> {
                val host = activity as SaleHotReplicaActivity
                // A null item at that position does nothing.
                (adapter.getItem(position) as ExampleItem?)?.let { item ->
                    SaleVideoAnalytics.report(
                        SaleVideoAnalyticsEvent.HotReplicaExampleClick(item.name)
                    )
                    val dialog = Text2ImgExamplePreviewDialog(host, item, true)
                    dialog.popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = true
                        isDismissOnTouchOutside = true
                        // The dialog is destroyed on dismiss, so a new one is built for every
                        // click.
                        isDestroyOnDismiss = true
                        navigationBarColor = dialog.context.getColor(R.color.windowBackground)
                    }
                    // Dismissing the dialog gives control back to the host through this listener,
                    // which holds the activity.
                    dialog.dismissListener = SaleHotReplicaItemPickListener(host)
                    dialog.show()
                }
            }
            // SaleVideoDirectionActivity - 方向点击
            else -> {
                val host = activity as SaleVideoDirectionActivity
                val directionAdapter = host.adapter
                // Positions outside the adapter's item range return early, before getItemAt is
                // called.
                val item = if (position >= 0 && position < directionAdapter.items.size) {
                    directionAdapter.getItem(position) as CoverItem?
                } else {
                    null
                } ?: return
                val featureType = item.featureType

                SaleVideoAnalytics.report(
                    SaleVideoAnalyticsEvent.DirectionClick(featureType.typeId)
                )

                // The activity's existing route parameter is copied with the new type id when
                // present; otherwise a fresh one is built from the type id alone.
                val param = host.routeParam?.copy(featureType.typeId) ?: FeatureRouteParam(featureType.typeId)
                // acsId is reset so that the copied parameter does not carry the previous value
                // into the next screen.
                param.acsId = 0
                // Any feature type without its own entry falls back to the general sale-video
                // source.
                param.jumpSource = when (featureType) {
                    FeatureType.STORY_SALE_VIDEO -> JumpSource.DIRECTION_TO_STORY_SALE_VIDEO
                    FeatureType.SALE_HOT_REPLICA -> JumpSource.DIRECTION_TO_SALE_HOT_REPLICA
                    FeatureType.SINGING_SALE_VIDEO -> JumpSource.DIRECTION_TO_SINGING_SALE_VIDEO
                    else -> JumpSource.DIRECTION_TO_GENERAL_SALE_VIDEO
                }
                FeatureRouter.route(host, param)
            }
        }
    }

    /* ==================== OnPermissionCallback ==================== */

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // This cast runs for every action, so the host must be a SaleHotReplicaActivity whenever
        // permissions are requested through this handler.
        val host = activity as SaleHotReplicaActivity
        when (action) {
            SALE_HOT_REPLICA_ACTION_LAUNCH_SINGLE -> {
                // A partial grant does nothing, so the picker opens only when every requested
                // permission was granted.
                if (!all) return
                SingleImagePicker.launchPictureSelector(host, HotReplicaPickCallback(host, 0))
            }
            else -> {
                if (!all) return
                // The gallery picker reports back with code 1, while the picture selector above
                // uses code 0.
                MediaPicker.openGalleryPicker(host, HotReplicaPickCallback(host, 1))
            }
        }
    }
}
