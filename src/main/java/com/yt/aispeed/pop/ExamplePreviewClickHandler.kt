/*
 * Handles taps in VideoExamplePreviewDialog; kind picks the button. Kind 0 slides the delete panel
 * out and closes. Kind 1 reports an event and passes the item on. Kind 2 opens reporting, a delete
 * confirmation or the delete panel. Any other kind hides the panel and closes. Kinds 1 and 2
 * ignore taps while the delete panel is visible.
 */
package com.yt.aispeed.pop

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.mine.ComplaintAndReportActivity
import com.yt.aispeed.router.FeatureType
import app.ui2.ViewUtils
import kotlinx.coroutines.launch

class ExamplePreviewClickHandler(private val dialog: VideoExamplePreviewDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                // The slide-out animation starts and dismissWith is launched on lifecycleScope
                // without waiting for the animation to end. Code 8 then sends the item id to the
                // close listener or dismisses.
                val withEndAction = AnimationUtils.loadAnimation(dialog.context, R.anim.silde_bottom_out)
                dialog.binding?.deleteLayout?.startAnimation(withEndAction)
                dialog.lifecycleScope.launch {
                    dialog.dismissWith(PopupActionRunnable(dialog, 8))
                }
            }

            1 -> {
                val layout = dialog.binding?.deleteLayout
                // A null binding counts as the panel not being visible, so the tap still goes
                // ahead.
                if (layout == null || layout.visibility != View.VISIBLE) {
                    if (dialog.featureType == FeatureType.PET_DANCE) {
                        // PET_DANCE reports its own event with the item name, or an empty name
                        // when there is no item. Other features share one general event.
                        AnalyticsReporter.reportEvent(
                            "speed_cutePet_createSame_click",
                            ExtraParams(creationName = dialog.exampleItem?.name ?: "")
                        )
                    } else {
                        AnalyticsReporter.reportEvent("speed_Creative_sameStyle_click")
                    }
                    // Without onItemChangeListener, the tap only dismisses the dialog.
                    val invoke = dialog.onItemChangeListener
                    if (invoke != null) {
                        dialog.exampleItem?.let { invoke.invoke(it, null, null) }
                    } else {
                        dialog.dismiss()
                    }
                }
            }

            2 -> {
                val layout2 = dialog.binding?.deleteLayout
                if (layout2 == null || layout2.visibility != View.VISIBLE) {
                    if (dialog.featureType == FeatureType.PET_DANCE) {
                        AnalyticsReporter.reportEvent(
                            "speed_cutePet_createSameEdit_click",
                            ExtraParams(editType = if (dialog.exampleItem?.userCreateType == 1) "举报" else "删除")
                        )
                    }
                    // exampleItem must be set here; the !! throws if it is null.
                    val item: ExampleItem = dialog.exampleItem!!
                    val part = item.userCreateType == 1
                    // userCreateType 1 opens the complaint and report screen and closes the
                    // preview. Every other item goes to the delete flow.
                    if (part) {
                        val mContext = dialog.context
                        ComplaintAndReportActivity.startComplaintAndReport(mContext)
                        dialog.dismiss()
                    } else if (dialog.autoPlay) {
                        DeleteNoticeDialog(dialog.context).apply notice@{
                            this.popupInfo = PopupInfo().apply {
                                this.isDismissOnTouchOutside = false
                                this.isDismissOnBackPressed = true
                                this.isDestroyOnDismiss = true
                                this.shadowBgColor = this@notice.context.getColor(R.color.common_black50)
                                this.navigationBarColor = this@notice.context.getColor(R.color.common_black50)
                            }
                            this.listener = DeleteConfirmHandler(this@ExamplePreviewClickHandler.dialog)
                        }.show()
                    } else {
                        // Without autoPlay, the inline delete panel is shown and slid in. While it
                        // stays visible, kinds 1 and 2 ignore taps.
                        dialog.binding?.deleteLayout?.apply(ViewUtils::show)
                        val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.slide_bottom_in)
                        dialog.binding?.deleteLayout?.startAnimation(anim)
                    }
                }
            }

            else -> {
                // Hides the panel, then closes the same way code 8 does, but directly rather than
                // after a dismissWith.
                dialog.binding?.deleteLayout?.apply(ViewUtils::hide)
                val invoke = dialog.onCloseListener
                if (invoke != null) {
                    invoke.invoke(dialog.exampleItem?.id)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
