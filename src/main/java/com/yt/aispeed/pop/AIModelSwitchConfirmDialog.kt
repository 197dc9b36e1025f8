/*
 * Centered notice shown when the user switches to an AI model whose config asks for one
 * (AIModelBean.shouldToastModelSwitch): the model's description and, when it has one, a looping
 * preview clip. Cancel closes it; confirm closes it and then runs the caller's switch action.
 * Tapping the preview or its control pauses/resumes the clip (AiModelSwitchClickListener), and
 * AIModelSwitchPlayerListener keeps playerReady/paused and the control in step with the player.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.DialogAiModelSwitchConfirmBinding
import app.ui2.LoginGuard
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AIModelAlertInfo

class AIModelSwitchConfirmDialog(
    context: Context,
    private val alertInfo: AIModelAlertInfo,
    /** Runs after the dialog has closed through confirm. */
    @JvmField val composeHost: () -> Unit,
) : CenterPopupView(context) {

    lateinit var mBinding: DialogAiModelSwitchConfirmBinding
    var player: ExoPlayer? = null
    var playerReady = false
    var paused = false

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_model_switch_confirm

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogAiModelSwitchConfirmBinding.bind(popupImplView)
        mBinding.modelSwitchDesc.text = alertInfo.desc
        val none = emptyArray<LoginGuard>()
        mBinding.modelSwitchCancel.setOnClickListener(AiModelSwitchClickListener(mBinding.modelSwitchCancel, none, this, 0))
        mBinding.modelSwitchConfirm.setOnClickListener(AiModelSwitchClickListener(mBinding.modelSwitchConfirm, none, this, 1))
        mBinding.modelSwitchPreviewPlayerView.setOnClickListener(
            AiModelSwitchClickListener(mBinding.modelSwitchPreviewPlayerView, none, this, 2)
        )
        mBinding.modelSwitchPlayControl.setOnClickListener(AiModelSwitchClickListener(mBinding.modelSwitchPlayControl, none, this, 3))
        if (alertInfo.videoUrl.isEmpty()) {
            mBinding.modelSwitchPreviewLayout.visibility = View.GONE
            return
        }
        player = ExoPlayer.Builder(context.applicationContext).build().also { p ->
            p.addListener(AIModelSwitchPlayerListener(this))
            p.repeatMode = Player.REPEAT_MODE_ONE
            p.setMediaItem(MediaItem.fromUri(Uri.parse(alertInfo.videoUrl)))
            mBinding.modelSwitchPreviewPlayerView.useController = false
            mBinding.modelSwitchPreviewPlayerView.player = p
            p.playWhenReady = true
            p.prepare()
        }
    }

    /** The play/pause control shows while the clip plays; a paused clip shows the play icon instead. */
    fun setControlsVisible(visible: Boolean) {
        if (!::mBinding.isInitialized) return
        mBinding.modelSwitchPlayControl.setImageResource(
            if (visible) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
        mBinding.modelSwitchPlayControl.visibility =
            if (visible || paused) View.VISIBLE else View.GONE
    }

    override fun onDismiss() {
        super.onDismiss()
        player?.release()
        player = null
        playerReady = false
        paused = false
    }

    companion object {
        /** Pauses a playing clip or resumes a paused one; does nothing until the player is ready. */
        @JvmStatic
        fun togglePlayback(dialog: AIModelSwitchConfirmDialog) {
            val p = dialog.player ?: return
            if (!dialog.playerReady) return
            if (p.isPlaying) {
                p.pause()
                dialog.paused = true
            } else {
                p.play()
                dialog.paused = false
            }
            dialog.setControlsVisible(p.isPlaying)
        }
    }
}
