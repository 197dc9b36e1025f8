/*
 * Full-screen overlay that saves one remote image or video to the album and shows its progress.
 * showOverlay lets the caller fill a PopupStateHolder (file url, type, mode, save name and the
 * dismiss/confirm/cancel callbacks) and shows the popup; onCreate binds the layout, applies a state
 * that arrived before the views existed, and starts the internal download. Each download event
 * becomes a DownloadUiState (DialogActionHandler) rendered here: progress, then success or failure.
 * After a success in PUBLISH_TO_DOUYIN mode the publish guide shows and its button calls onConfirm
 * with the saved file; otherwise the overlay closes after delayMillis. A failure calls onCancel.
 */
package com.yt.aispeed.pop

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.VideoDownloadOverlayBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.R
import kotlinx.coroutines.launch
import java.io.File

class VideoDownloadOverlayDialog(
    activity: Activity,
    @JvmField val downloadConfig: VideoDownloadConfig,
    @JvmField val callbacks: OverlayCallbacks,
) : BasePopupView(activity) {

    enum class DownloadMode { PUBLISH_TO_DOUYIN, DOWNLOAD_ONLY }

    enum class DownloadExecutionMode { INTERNAL }

    enum class PublishGuideStrategy { SHOW_IMMEDIATELY }

    enum class PublishFailureDismissStrategy { BUTTON_OR_DEFAULT_DISMISS }

    /** Null until onCreate; states arriving earlier wait in pendingUiState. */
    var binding: VideoDownloadOverlayBinding? = null
    var pendingUiState: DownloadUiState? = null
    var isReleased = false

    @JvmField
    var dismissOnOutsideClick = false

    private var savedFile: File? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_video_download_overlay

    override fun onCreate() {
        super.onCreate()
        val b = VideoDownloadOverlayBinding.bind(popupImplView)
        binding = b
        b.root.setOnClickListener(OverlayClickListener(this, 0))
        b.downloadOverlayBtnPublish.setOnClickListener {
            callbacks.onConfirm?.invoke(savedFile)
            smartDismiss()
        }
        pendingUiState?.let { renderUiState(it) }
        pendingUiState = null
        lifecycleScope.launch { startInternalDownloadBody() }
    }

    /** Shows one download state; results schedule the guide or the close after delayMillis. */
    fun renderUiState(state: DownloadUiState) {
        val b = binding ?: return
        when (state) {
            is DownloadingState -> {
                b.downloadOverlayStatusContainer.visibility = View.VISIBLE
                b.downloadOverlaySvgaLoading.visibility = View.VISIBLE
                b.downloadOverlayTvProgress.text = "${state.progress}%"
            }
            is ResultSuccess -> {
                savedFile = state.file
                b.downloadOverlaySvgaLoading.visibility = View.GONE
                b.downloadOverlayIvSuccess.visibility = View.VISIBLE
                b.downloadOverlayTvProgress.text = "100%"
                b.downloadOverlayTvStatus.text = context.getString(R.string.save_success) + (state.file?.path ?: "")
                if (downloadConfig.downloadMode == DownloadMode.PUBLISH_TO_DOUYIN &&
                    downloadConfig.publishGuideStrategy == PublishGuideStrategy.SHOW_IMMEDIATELY
                ) {
                    showPublishGuide()
                } else {
                    postDelayed(ScrollResetRunnable(this, 0), downloadConfig.delayMillis)
                }
            }
            is ResultFailure -> {
                b.downloadOverlaySvgaLoading.visibility = View.GONE
                b.downloadOverlayIvFailure.visibility = View.VISIBLE
                b.downloadOverlayTvStatus.text = context.getString(R.string.save_fail)
                callbacks.onCancel?.invoke(state.error)
                postDelayed(ScrollResetRunnable(this, 1), downloadConfig.delayMillis)
            }
        }
    }

    private fun showPublishGuide() {
        val b = binding ?: return
        b.downloadOverlayStatusContainer.visibility = View.GONE
        b.downloadOverlayPublishGuideContainer.visibility = View.VISIBLE
        dismissOnOutsideClick = true
    }

    override fun onDismiss() {
        super.onDismiss()
        isReleased = true
        callbacks.onDismiss?.invoke()
    }

    companion object {
        /** Builds the holder, lets [configure] fill it, then shows the overlay over [activity]. */
        @JvmStatic
        fun showOverlay(activity: Activity, configure: (PopupStateHolder) -> Unit): VideoDownloadOverlayDialog {
            val holder = PopupStateHolder()
            configure(holder)
            val dialog = VideoDownloadOverlayDialog(activity, holder.handlers, holder.callbacks)
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog).show()
            return dialog
        }

        /** Runs delayMillis after a success: a publish download gets its guide, others close. */
        @JvmStatic
        fun onDelayedRun(dialog: VideoDownloadOverlayDialog) {
            if (dialog.downloadConfig.downloadMode == DownloadMode.PUBLISH_TO_DOUYIN) {
                dialog.showPublishGuide()
            } else {
                dialog.smartDismiss()
            }
        }
    }
}
