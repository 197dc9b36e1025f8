/*
 * Shows one example item in a bottom popup: its goods image, prompt text, optional model name, and
 * a preview that is either a looping video or a still image. onCreate binds views and wires the
 * taps, and beforeShow fills the content on every show and picks video or image for the preview.
 * The ExoPlayer is built only when none exists and is released on both dismiss and destroy, so
 * each show after a dismiss gets a fresh player. The flags videoActive and pausedByUser are shared
 * by beforeShow, toggleVideoPlayback, showImage and releasePlayer to keep taps, icon and views
 * consistent. The create button passes the item to callback and then dismisses.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import app.databinding.SaleVideoExampleDetailBinding
import app.device.DeviceHelper
import app.util.CommonUtils
import java.util.concurrent.TimeUnit

/**
 * exampleItem and callback are vars, so they can be set after construction as long as that happens
 * before the popup is shown.
 */
class SaleVideoExampleDetailDialog @JvmOverloads constructor(
    context: Context,
    var exampleItem: ExampleItem? = null,
    var callback: ((ExampleItem?) -> Unit)? = null,
    private val imageTitle: CharSequence = "上传商品图",
    private val videoTitle: CharSequence = "AI生成带货视频"
) : BottomPopupView(context) {
    private companion object {
        /**
         * Pixel height that caps the scaled video preview, and the fixed container height when the
         * video size is unknown.
         */
        private val maxVideoHeight = CommonUtils.dpToPx(280f)
        /**
         * The offset of the video frame loaded as the cover image: 100 ms, or 100000 microseconds.
         */
        private val frameTimeMicros = TimeUnit.MILLISECONDS.toMicros(100)
    }

    /**
     * Bound in onCreate; releasePlayer checks isInitialized so it can run before onCreate without
     * failing.
     */
    lateinit var mBinding: SaleVideoExampleDetailBinding
    var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null
    /**
     * True only while a media item is loaded and the video view is meant to be visible;
     * toggleVideoPlayback ignores taps while it is false.
     */
    var videoActive = false
    /**
     * Set only when a tap pauses playback, and cleared on play, on a new show and on release; the
     * play icon can appear only while it is true.
     */
    var pausedByUser = false

    override fun getImplLayoutId(): Int = R.layout.dialog_sale_video_example_detail

    override fun onCreate() {
        super.onCreate()
        mBinding = SaleVideoExampleDetailBinding.bind(popupImplView)
        val params = popupImplView.layoutParams
        // When the view has no layout params yet, params is null and no height is set.
        params?.height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
        popupImplView.layoutParams = params
        popupImplView.requestLayout()

        mBinding.previewVideoView.apply {
            // No built-in controls, so taps reach the container and button listeners below.
            useController = false
            setShutterBackgroundColor(Color.TRANSPARENT)
        }

        mBinding.createButton.setOnClickListener {
            // The item may be null here; the callback runs before the dismiss starts.
            callback?.invoke(exampleItem)
            dismissWith { }
        }

        mBinding.previewMediaContainer.setOnClickListener(
            ExampleDetailClickListener(mBinding.previewMediaContainer, emptyArray(), this, 1)
        )

        mBinding.previewPlayPauseButton.setOnClickListener(
            ExampleDetailClickListener(mBinding.previewPlayPauseButton, emptyArray(), this, 2)
        )
    }

    override fun beforeShow() {
        super.beforeShow()
        // With a null item nothing is rebound, and the views keep whatever they showed last.
        exampleItem?.let { example ->
            mBinding.apply {
                goodsStepTitle.text = imageTitle
                videoStepTitle.text = videoTitle
                val imageUrl = example.displayImageUrl
                Glide.with(goodsImage)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.img_load_default_placeholder)
                    .error(R.drawable.img_load_default_error)
                    .into(goodsImage)

                // The preset words description wins unless it is null or blank; otherwise the item
                // description is used, or an empty string.
                promptText.text = example.presetWords?.description
                    ?.takeIf { it.isNotBlank() }
                    ?: example.description.orEmpty()

                val modelName = example.presetWordsAiModelName
                previewModelNameText.visibility =
                    if (modelName.isNullOrBlank()) View.GONE else View.VISIBLE
                previewModelNameText.text = modelName.orEmpty()

                // Video source order is showVideo, then videoUrl, skipping blank values; the
                // preview image is showImage unless blank, else displayImageUrl.
                val videoUrl = example.showVideo?.takeIf { it.isNotBlank() }
                    ?: example.videoUrl?.takeIf { it.isNotBlank() }
                val previewImageUrl = example.showImage?.takeIf { it.isNotBlank() }
                    ?: example.displayImageUrl

                if (videoUrl.isNullOrBlank()) {
                    showImage(previewImageUrl)
                } else {
                    val videoInfo = example.videoInfo
                    val mediaItem = DeviceHelper.createMediaItem(context, videoUrl)
                    // A URL that yields no media item falls back to the still preview image.
                    if (mediaItem == null) {
                        showImage(previewImageUrl)
                    } else {
                        val width = videoInfo?.width ?: 0
                        val height = videoInfo?.height ?: 0
                        if (width > 0 && height > 0) {
                            // Fit the video inside the available width and the maximum preview height
                            val availableWidth = ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(69f)
                            // Takes the smaller of the two ratios so both limits hold; for
                            // example, with 1000 px available, a 1080x1920 video and an 840 px
                            // cap, the scale is min(0.926, 0.4375) = 0.4375, giving a 472x840
                            // container.
                            val scale = minOf(
                                availableWidth / width.toFloat(),
                                maxVideoHeight / height.toFloat()
                            )
                            previewMediaContainer.updateLayoutParams {
                                // coerceAtLeast(1) keeps both sizes positive when the scale rounds
                                // them down to zero.
                                this.width = (width * scale).toInt().coerceAtLeast(1)
                                this.height = (height * scale).toInt().coerceAtLeast(1)
                            }
                            previewMediaContainer.requestLayout()
                        } else {
                            // When the size is missing or zero, the container fills the width and
                            // uses the capped height.
                            resetImageSize()
                        }

                        // The cover frame is drawn over the video view by bringToFront, so
                        // something is visible before playback starts.
                        Glide.with(previewImage).asBitmap().load(videoUrl)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).frame(frameTimeMicros)
                            .placeholder(R.drawable.img_load_default_placeholder)
                            .error(R.drawable.img_load_default_error).dontAnimate().into(previewImage)
                        previewImage.visibility = View.VISIBLE
                        previewImage.bringToFront()
                        // A new show starts as not paused by the user, so the play icon stays
                        // hidden.
                        pausedByUser = false
                        updatePlayIcon(show = true)
                        // Built with the application context; REPEAT_MODE_ONE loops the single
                        // item and playWhenReady starts playback once it is prepared.
                        if (player == null) {
                            val listener = SaleVideoExampleDetailPlayerListener(this@SaleVideoExampleDetailDialog)
                            // The listener is kept in a field so releasePlayer can remove it from
                            // the player before releasing it.
                            playerListener = listener
                            val newPlayer = ExoPlayer.Builder(context.applicationContext).build()
                            newPlayer.repeatMode = Player.REPEAT_MODE_ONE
                            newPlayer.playWhenReady = true
                            newPlayer.addListener(listener)
                            player = newPlayer
                            previewVideoView.player = newPlayer
                        }
                        player?.volume = 1f
                        videoActive = true
                        previewVideoView.visibility = View.VISIBLE
                        // setMediaItem replaces any item the player already holds, then prepare
                        // and play start the new video.
                        player?.apply {
                            setMediaItem(mediaItem)
                            prepare()
                            play()
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releasing on dismiss means beforeShow finds player null on the next show and builds a
        // new one.
        releasePlayer()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy; a second release after onDismiss finds
        // player null and skips those calls.
        releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        if (!::mBinding.isInitialized) return
        videoActive = false
        pausedByUser = false
        // The view is detached from the player first, then the listener is removed, and only then
        // is the player released and dropped.
        mBinding.previewVideoView.player = null
        mBinding.previewVideoView.visibility = View.GONE
        updatePlayIcon(show = false)
        playerListener?.let { player?.removeListener(it) }
        playerListener = null
        player?.release()
        player = null
    }

    private fun showImage(imageUrl: String?) {
        // When a video was active, it is paused if buffering or ready and its items cleared, so it
        // stops before the still image takes its place.
        if (videoActive && ::mBinding.isInitialized) {
            val currentPlayer = player
            if (currentPlayer == null) {
                videoActive = false
                mBinding.previewVideoView.visibility = View.GONE
                updatePlayIcon(show = false)
            } else {
                if (currentPlayer.playbackState == Player.STATE_BUFFERING ||
                    currentPlayer.playbackState == Player.STATE_READY
                ) {
                    currentPlayer.pause()
                }
                currentPlayer.clearMediaItems()
                mBinding.previewVideoView.visibility = View.GONE
                mBinding.previewImage.visibility = View.VISIBLE
                updatePlayIcon(show = false)
                videoActive = false
                pausedByUser = false
            }
        }
        // These steps run in every case, so the container size, icon and image load are set even
        // when no video was active.
        resetImageSize()
        updatePlayIcon(show = false)
        mBinding.previewVideoView.visibility = View.GONE
        mBinding.previewImage.visibility = View.VISIBLE
        Glide.with(mBinding.previewImage)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(mBinding.previewImage)
    }

    fun toggleVideoPlayback() {
        val currentPlayer = player ?: return
        // Taps do nothing while no video is loaded or the video view is hidden.
        if (!videoActive || mBinding.previewVideoView.visibility != View.VISIBLE) return
        // When the player is not playing, any tap calls play, including while it is still loading.
        if (currentPlayer.isPlaying) {
            pausedByUser = true
            currentPlayer.pause()
        } else {
            pausedByUser = false
            currentPlayer.play()
        }
    }

    fun updatePlayIcon(show: Boolean, forceHide: Boolean = false) {
        // The icon shows only when show is true, forceHide is false and the user paused playback.
        val shouldShow = show && !forceHide && pausedByUser
        mBinding.previewPlayPauseButton.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!shouldShow) return
        mBinding.previewPlayPauseButton.setImageResource(R.drawable.custom_gsy_video_click_play_selector)
        mBinding.previewPlayPauseButton.bringToFront()
    }

    private fun resetImageSize() {
        mBinding.previewMediaContainer.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Same fallback size used when the video dimensions are unknown.
            height = maxVideoHeight
        }
        mBinding.previewMediaContainer.requestLayout()
    }

}
