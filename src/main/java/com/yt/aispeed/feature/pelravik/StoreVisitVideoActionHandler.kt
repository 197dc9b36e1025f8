/*
 * Runs one interaction for the store-visit video page's avatar list dialog and avatar header,
 * picking the branch from the action code fixed at construction. The two callback arguments are
 * cast without checks, so every caller must pass the argument types its action code expects.
 * Closing, reopening and skin changes all go through the activity's lazily held dialog and its
 * ViewModel.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import app.util.CommonUtils

/**
 * 到店主播视频页中形象列表弹窗与形象头部视图的交互回调。
 */
class StoreVisitVideoActionHandler(
    val activity: PelraVikStoreVisitVideoActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        val activity = this.activity
        when (action) {
                // 从功能页入口选择时，先关闭弹窗再继续。
                0 -> {
                    val entryType = first as PelraVikUserIpListDialog.EntryType
                    val dialog = second as PelraVikUserIpListDialog
                    if (entryType == PelraVikUserIpListDialog.EntryType.FEATURE_PAGE) {
                        // Dialogs opened from any other entry type stay open and nothing else
                        // happens.
                        dialog.dismissWith(PelraVikStoreVisitVideoTask(activity, 0))
                    }
                }

                // 重新打开形象列表。
                1, 2, 3 -> {
                    val dialog = activity.userIpListDialog.value
                    PelraVikUserIpListDialog.refresh(dialog)
                    dialog.show()
                }

                // 查看当前形象的作品；没有有效形象时给出提示。
                4 -> {
                    val userIpImage = activity.viewModel.currentUserIpImage()
                    // A null image and a non-positive id both become 0, so either one shows the
                    // toast. For example, an image with id 0 never opens the works page.
                    val userIpId = userIpImage?.id ?: 0
                    if (userIpId <= 0) {
                        CommonUtils.showToast("当前暂无可查看的形象")
                    } else {
                        PelraVikUserIpWorksActivity.start(activity, userIpImage)
                    }
                }

                // 打开当前形象的皮肤页。
                5 -> PelraVikImageSkinActivity.start(
                    this.activity,
                    userIpImage = activity.viewModel.currentUserIpImage()
                )

                // 应用选中的皮肤。
                else -> {
                    // Only the second argument is read when a skin is applied. The first one is
                    // ignored.
                    val skin = second as PelraVikUserIpSkin
                    activity.viewModel.selectSkin(skin)
                }
            }
        }

}
