/*
 * Single function object whose behaviour is fixed by mode, with target cast to the type each mode
 * needs. Mode 0 treats the argument as a feature id: it reports the click, routes to that feature
 * and closes the activity with a fade. Mode 1 forwards a view click, together with the example
 * item, to the dismiss listener of Text2ImgExamplePreviewDialog, or dismisses the dialog. Other
 * modes turn a DownloadEvent into a UI state for VideoDownloadOverlayDialog.
 */
package com.yt.aispeed.pop

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.DownloadEvent
import kotlin.NoWhenBranchMatchedException

class DialogActionHandler(private val target: KeyEvent.Callback, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val activity = target as Activity
                // arg must be an Int or the cast throws; the parsed FeatureType's name becomes the
                // reported analytics type.
                val featureType = FeatureType.safeParse(arg as Int)
                AnalyticsReporter.reportEvent("speed_quickFun_click", ExtraParams(type = featureType.name))
                FeatureRouter.route(activity, featureType)
                activity.finish()
                // Called after finish so the fade pair replaces the default closing animation.
                activity.overridePendingTransition(
                    R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out
                )
            }

            1 -> {
                val dialog = target as Text2ImgExamplePreviewDialog
                val view = arg as View
                val listener = dialog.dismissListener
                if (listener != null) {
                    listener(view, dialog, dialog.exampleItem!!)
                } else {
                    dialog.dismiss()
                }
            }

            else -> {
                val dialog = target as VideoDownloadOverlayDialog
                val event = arg as DownloadEvent
                // Map the download status (by declaration order) to the overlay's UI state
                val uiState = when (event.status.ordinal) {
                    0 -> DownloadingState(0)
                    1 -> DownloadingState(event.progress)
                    2 -> ResultSuccess(event.file)
                    3 -> ResultFailure(event.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Events arriving after the overlay is released are dropped.
                if (!dialog.isReleased) {
                    // Keep the state until the view is ready, otherwise apply it on the UI thread
                    if (dialog.binding == null) {
                        // Only the latest state is held; a pending state set earlier is
                        // overwritten.
                        dialog.pendingUiState = uiState
                    } else {
                        dialog.post { dialog.renderUiState(uiState) }
                    }
                }
            }
        }
    }
}
