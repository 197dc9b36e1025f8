/*
 * Video card used by banners and previews: a RadiusVideoView with a first-frame image laid over
 * it. The image shows until the player reports its first rendered frame (VideoInfoListener hides
 * it and sets isPrepared); start and pause drive the inner player, and pause(true) also marks the
 * card as stopped. Looping is applied to the player once it is prepared.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

class CommonVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val videoView = RadiusVideoView(context)

    @JvmField
    val firstFrameView = RadiusImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /** The inner player view under the name the previews use. */
    val radiusVideoView: RadiusVideoView get() = videoView

    /** The first-frame image under the name the previews use. */
    val coverView: RadiusImageView get() = firstFrameView

    @JvmField
    var isPrepared = false

    @JvmField
    var isStopped = false

    @JvmField
    var isVideoPathSet = false

    private var looping = false
    private var player: MediaPlayer? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(firstFrameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setFirstFrameUrl(url: String) {
        SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context).data(url).target(firstFrameView).build()
        )
    }

    fun setVideoResource(rawId: Int) {
        videoView.setVideoURI(Uri.parse("android.resource://${context.packageName}/$rawId"))
        isVideoPathSet = true
    }

    fun setRadius(radius: Int) {
        videoView.radius = radius
        firstFrameView.radius = radius
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        videoView.setOnPreparedListener { mediaPlayer ->
            player = mediaPlayer
            mediaPlayer.isLooping = looping
            listener?.onPrepared(mediaPlayer)
        }
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.isLooping = looping
    }

    fun start() {
        isStopped = false
        videoView.start()
    }

    /** Pauses the player; stop also marks the card as stopped until the next start. */
    fun pause(stop: Boolean) {
        if (stop) isStopped = true
        videoView.pause()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
