/*
 * Plays a video from a Uri onto a TextureView surface and exposes it to a MediaController.
 * Playback begins only once both a Uri (setVideoURI or setVideoPath) and a surface
 * (onSurfaceTextureAvailable) exist; openVideo then builds a fresh MediaPlayer, wires the handler
 * objects and prepares it asynchronously. currentState tracks where the player really is, while
 * targetState records what callers asked for. This lets start, pause and seekTo calls made before
 * preparation be replayed by the prepared, size-changed and surface-size callbacks. onMeasure
 * sizes the view from the video dimensions and mCurrentAspectRatio, and losing the surface
 * releases the player.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.MediaController

import com.elvishew.xlog.XLog
import kotlin.math.abs
import kotlin.math.min

open class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextureView(context, attrs, defStyleAttr, defStyleRes), MediaController.MediaPlayerControl,
    TextureView.SurfaceTextureListener {
    /**
     * State codes shared by currentState and targetState; the code also uses 2 once preparation
     * ends and -1 when opening fails, neither of which is named here.
     */
    companion object {
        // all possible internal states
        const val STATE_IDLE: Int = 0
        private const val STATE_PREPARING: Int = 1
        private const val STATE_PLAYING: Int = 3
        private const val STATE_PAUSED: Int = 4
        private const val STATE_PLAYBACK_COMPLETED: Int = 5
    }

    /**
     * Source to play; openVideo returns early while this is null.
     */
    private var videoUri: Uri? = null

    /**
     * Where the player actually is; isInPlaybackState treats any value other than -1, STATE_IDLE
     * and STATE_PREPARING as ready for direct player calls.
     */
    protected var currentState: Int = TextureVideoView.STATE_IDLE

    /**
     * What callers last requested through start or pause; the prepared and size callbacks start
     * playback only when this is STATE_PLAYING, except that without a controller the prepared
     * callback starts unless it is STATE_PAUSED.
     */
    protected var targetState: Int = TextureVideoView.STATE_IDLE

    /**
     * Wraps the view's SurfaceTexture; created in onSurfaceTextureAvailable, then released and
     * nulled in onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null

    /**
     * Current player, or null before openVideo succeeds and after release; openVideo assigns it
     * only after prepareAsync has been called.
     */
    var mMediaPlayer: MediaPlayer? = null

    /**
     * Zero means no id is known yet; once one is read it is forced onto every later player, so the
     * session stays the same across reopenings.
     */
    private var audioSessionId: Int = 0

    /**
     * Video size in pixels from the prepared player; while it is 0, onMeasure falls back to
     * default sizing.
     */
    @JvmField
    internal var videoWidth: Int = 0

    @JvmField
    internal var videoHeight: Int = 0

    /**
     * Last percentage reported by bufferingHandler, reset to 0 on each openVideo.
     */
    private var bufferPercentage: Int = 0

    /**
     * Position in milliseconds requested before the player could seek; it is applied by the
     * callbacks and cleared once seekTo reaches a player.
     */
    @JvmField
    internal var seekWhenPrepared: Int = 0

    /**
     * Capability flags reported to MediaController; they start false and become true on
     * preparation or completion.
     */
    @JvmField
    internal var pausable: Boolean = false

    @JvmField
    internal var seekBackwardable: Boolean = false

    @JvmField
    internal var seekForwardable: Boolean = false

    /**
     * Whether or not to request audio focus while the TextureVideoView is playing
     */
    var shouldRequestAudioFocus: Boolean = true

    var showDialogWhenError: Boolean = true

    @JvmField
    internal var mediaController: MediaController? = null

    @JvmField
    internal var completionListener: MediaPlayer.OnCompletionListener? = null

    @JvmField
    internal var preparedListener: MediaPlayer.OnPreparedListener? = null

    private var errorListener: MediaPlayer.OnErrorListener? = null

    @JvmField
    var infoListener: MediaPlayer.OnInfoListener? = null

    /**
     * Selects the sizing rule in onMeasure. With -4 the raw measure specs become the size. 1, 2
     * and 6 force 16:9, 4:3 and 2:1, and -5 uses sScreenScaleRatio. With 4, one side is enlarged
     * instead of shrunk, and other values use the video's own ratio.
     */
    var mCurrentAspectRatio: Int = 0

    /**
     * 屏幕缩放比例
     */
    var sScreenScaleRatio: Float = 0f

    /**
     * The setter mutes or restores full volume on the current player only; with no player it just
     * stores the flag, which openVideo applies to the next player it builds.
     */
    open var needMute: Boolean = false
        set(value) {
            field = value
            if (value) {
                mMediaPlayer?.setVolume(0f, 0f)
            } else {
                mMediaPlayer?.setVolume(1f, 1f)
            }
        }

    /**
     * Runs when prepareAsync finishes. It marks the player prepared (state 2), enables the
     * controls, records the video size and forwards to preparedListener, then decides whether to
     * seek and start.
     */
    protected val preparedHandler: MediaPlayer.OnPreparedListener = object : MediaPlayer.OnPreparedListener {
        /**
         * 媒体源准备完毕
         */
        override fun onPrepared(mediaPlayer: MediaPlayer) {
            // 准备完毕
            currentState = 2
            // 是否可以暂停
            pausable = true
            //是否可以快进快退
            seekBackwardable = true
            seekForwardable = true
            // 宽高
            if (sScreenScaleRatio <= 0f) {
                // For example, a 1920x1080 video sets about 1.78, which onMeasure uses for ratio
                // mode -5.
                sScreenScaleRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()
            }
            // 视频实际宽高
            videoWidth = mediaPlayer.videoWidth
            videoHeight = mediaPlayer.videoHeight
            // A size of 0 means none is known yet; videoSizeHandler redraws when one arrives.
            if (videoWidth != 0 && videoHeight != 0) {
                postInvalidate()
            }
            if (preparedListener != null) {
                preparedListener!!.onPrepared(mediaPlayer)
            }

            // With a controller attached, starting depends on the surface and ratio checks below;
            // without one, the pending seek is applied and playback begins unless pause was requested.
            if (mediaController != null) {
                attachMediaController()
                // No known size: only a requested start is honored, and the pending seek is left
                // for later.
                if ((videoWidth <= 0) || (videoHeight <= 0)) {
                    if (targetState == TextureVideoView.STATE_PLAYING) {
                        this@TextureVideoView.start()
                    }
                } else {
                    val prepareScaleRatio = videoWidth.toFloat() / videoHeight.toFloat()
                    // Seek and start only when the surface is valid and either a fixed ratio mode
                    // (0, 1, 2) is set or the video ratio is within 0.5 of sScreenScaleRatio. For
                    // example, 1.78 against 1.33 differs by 0.45 and passes. Otherwise nothing
                    // happens here, and videoSizeHandler or onSurfaceTextureSizeChanged must start
                    // playback.
                    if (surface!!.isValid() && ((((mCurrentAspectRatio == 0) || (mCurrentAspectRatio == 1)) || (mCurrentAspectRatio == 2)) || ((abs((prepareScaleRatio - sScreenScaleRatio).toDouble()) < 0.5) && (sScreenScaleRatio > 0)))) {
                        if (seekWhenPrepared != 0) {
                            this@TextureVideoView.seekTo(seekWhenPrepared)
                        }
                        if (targetState == TextureVideoView.STATE_PLAYING) {
                            this@TextureVideoView.start()
                            mediaController?.show()
                            postInvalidate()
                        } else if (!this@TextureVideoView.isPlaying() && (((((seekWhenPrepared != 0) || (currentPosition != 0)))))) {
                            mediaController?.show(0)
                        }
                    }
                }
            } else {
                if (seekWhenPrepared != 0) {
                    this@TextureVideoView.seekTo(seekWhenPrepared)
                }
                if (targetState != TextureVideoView.STATE_PAUSED) {
                    this@TextureVideoView.start()
                }
            }
        }
    }

    /**
     * Reacts to size reports from the player. For ratio modes other than -5 it only requests a
     * redraw. For -5 it re-applies the pending seek and, on the first landscape-shaped video in a
     * portrait-shaped view, starts playback after 1500 ms if start was requested.
     */
    protected val videoSizeHandler: MediaPlayer.OnVideoSizeChangedListener =
        object : MediaPlayer.OnVideoSizeChangedListener {
            // Counts landscape-in-portrait reports so the delayed start is scheduled once per
            // view, since this handler outlives each player it is attached to.
            private var n = 0

            /**
             * 当宽高被修改
             */
            override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, videoWidth: Int, videoHeight: Int) {
                // The size is re-read from the player rather than taken from the callback
                // arguments.
                val width = mediaPlayer.getVideoWidth()
                val height = mediaPlayer.getVideoHeight()
                val videoRatio = width.toFloat() / height.toFloat()
                if (mCurrentAspectRatio != -5) {
                    //如果设定了视频比例，就需要从新调整视频大小
                    postInvalidate()
                } else {
                    if ((width != 0) && (height != 0)) {
                        postInvalidate()
                        // Only a pending position above 0 is re-applied here.
                        if (seekWhenPrepared > 0) {
                            this@TextureVideoView.seekTo(seekWhenPrepared)
                        }
                    }

                    // The delayed start below needs a live surface; without one the report is
                    // ignored.
                    if ((surface == null) || !surface!!.isValid()) return

                    // For example, a 1920x1080 video in a view 1080 wide and 1920 tall qualifies.
                    if ((width >= height) && isScreenOriatationPortrait) {
                        // Only the first qualifying report schedules a start. Both branches wait
                        // 1500 ms and then start only if targetState is still STATE_PLAYING, so a
                        // pause in the meantime cancels it.
                        if (++n == 1) {
                            if (seekWhenPrepared >= 0) {
                                this@TextureVideoView.seekTo(seekWhenPrepared)
                                postDelayed({
                                    if (targetState == TextureVideoView.STATE_PLAYING) {
                                        this@TextureVideoView.start()
                                        mediaController?.show()
                                    }
                                }, 1500)
                            } else {
                                postDelayed(boolean@{
                                    if (targetState != TextureVideoView.STATE_PLAYING) {
                                        return@boolean
                                    }
                                    this@TextureVideoView.start()
                                    mediaController?.show()
                                }, 1500)
                            }
                        }
                    }
                }
            }

            private val isScreenOriatationPortrait: Boolean
                /**
                 *判断屏幕是否是竖屏
                 *
                 * @return true则表示竖屏,false表示横屏
                 */
                get() {
                    // A square view counts as portrait, since only a strictly wider view returns
                    // false.
                    return if ((this@TextureVideoView.width > this@TextureVideoView.height)) false else true
                }
        }

    /**
     * On completion the controls stay usable, the player is marked completed and targetState drops
     * to STATE_IDLE. isInPlaybackState stays true, so start or seekTo can replay the video.
     */
    protected val completionHandler: MediaPlayer.OnCompletionListener = object : MediaPlayer.OnCompletionListener {
        /**
         * 播放完成
         */
        override fun onCompletion(mediaPlayer: MediaPlayer) {
            //是否可以暂停
            pausable = true
            //是否可以快进快退
            seekBackwardable = true
            seekForwardable = true
            if (currentState != TextureVideoView.STATE_IDLE) {
                currentState = TextureVideoView.STATE_PLAYBACK_COMPLETED
                targetState = TextureVideoView.STATE_IDLE
            }
            if (completionListener != null) {
                completionListener!!.onCompletion(mediaPlayer)
            }
        }
    }

    /**
     * Error Handler
     */
    protected val errorHandler: MediaPlayer.OnErrorListener = ErrorHandler(this, getContext())

    protected val infoHandler: MediaPlayer.OnInfoListener = VideoInfoListener(this, 3)

    protected val bufferingHandler: MediaPlayer.OnBufferingUpdateListener = object : MediaPlayer.OnBufferingUpdateListener {
        override fun onBufferingUpdate(mediaPlayer: MediaPlayer, percent: Int) {
            bufferPercentage = percent
            // The controller is enabled only once more than 5 percent is buffered: 5 disables it,
            // 6 enables it.
            mediaController?.setEnabled(percent > 5)
        }
    }

    /**
     * Listening for the surface here is what eventually triggers openVideo; focus is requested so
     * onKeyDown receives media keys.
     */
    init {

        setSurfaceTextureListener(this)
        setFocusable(true)
        setFocusableInTouchMode(true)
        requestFocus()
    }

    /**
     * Guards every direct player call such as start, seekTo and getDuration; -1 marks a failed
     * open.
     */
    fun isInPlaybackState(): Boolean {
        return ((mMediaPlayer != null) &&
                (currentState != -1) &&
                (currentState != TextureVideoView.STATE_IDLE) &&
                (currentState != TextureVideoView.STATE_PREPARING))
    }

    /**
     * Release
     *
     * @param cleanup whether targetState is reset as well
     */
    protected fun release(cleanup: Boolean) {
        // reset runs before release. currentState always drops to STATE_IDLE, but targetState is
        // kept unless cleanup is true, which lets openVideo preserve a pending start request.
        // Audio focus is abandoned only when a player existed.
        if (mMediaPlayer != null) {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            currentState = TextureVideoView.STATE_IDLE
            if (cleanup) {
                targetState = TextureVideoView.STATE_IDLE
            }
            //reset audio settings
            if (shouldRequestAudioFocus) {
                val am = getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.abandonAudioFocus(null)
            }
        }
    }

    /** Stops playback and releases the player, as VideoView.stopPlayback does. */
    fun stopPlayback() {
        release(true)
    }

    /**
     * Binds the controller to this view as its MediaPlayerControl and anchors it to the parent
     * view when there is one; the controller stays disabled until playback state is reached.
     */
    protected fun attachMediaController() {
        if ((mMediaPlayer != null) && (mediaController != null)) {
            mediaController!!.setMediaPlayer(this)
            val anchorView = if (getParent() is View) (getParent() as View) else this
            mediaController!!.setAnchorView(anchorView)
            mediaController!!.isEnabled = isInPlaybackState()
        }
    }

    final override fun canPause(): Boolean {
        return pausable
    }

    final override fun canSeekBackward(): Boolean {
        return seekBackwardable
    }

    final override fun canSeekForward(): Boolean {
        return seekForwardable
    }

    /**
     * Called from setVideoURI and onSurfaceTextureAvailable, so whichever comes second actually
     * opens the video. Any old player is released without clearing targetState, so an earlier
     * start request survives.
     */
    protected fun openVideo() {
        if ((videoUri == null) || (surface == null)) {
            // not ready for playback just yet, will try again later
            return
        }
        // 释放 mediaPlayer，等待重新播放
        release(false)
        // Focus is requested with a null listener, so later focus changes are not reported back to
        // this view.
        if (shouldRequestAudioFocus) {
            val am = getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        var openingPlayer: MediaPlayer? = null
        try {
            val player = MediaPlayer()
            openingPlayer = player

            // The first player's session id is stored and applied to every later player.
            if (audioSessionId != 0) {
                player.setAudioSessionId(audioSessionId)
            } else {
                audioSessionId = player.audioSessionId
            }

            // 设置准备完毕事件
            player.setOnPreparedListener(preparedHandler)
            // 尺寸改变事件
            player.setOnVideoSizeChangedListener(videoSizeHandler)
            // 媒体播放结束事件
            player.setOnCompletionListener(completionHandler)
            // 错误处理事件
            player.setOnErrorListener(errorHandler)
            // 播放状态改变事件
            player.setOnInfoListener(infoHandler)
            // 缓存改变事件
            player.setOnBufferingUpdateListener(bufferingHandler)
            // 缓冲大小
            bufferPercentage = 0
            // 设置 数据源
            player.setDataSource(getContext().getApplicationContext(), videoUri!!, null)
            // 设置展示在哪个 Surface
            player.setSurface(surface)
            // 音频配置
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            // 设置是否需要保持屏幕常亮
            player.setScreenOnWhilePlaying(true)
            // 静音设置
            if (needMute) {
                player.setVolume(0f, 0f)
            }
            // 准备播放 （ 这里进行了准备的异步操作 ）
            player.prepareAsync()

            // mMediaPlayer is assigned last, after prepareAsync; preparedHandler calls
            // attachMediaController again once the player is ready.
            currentState = TextureVideoView.STATE_PREPARING
            attachMediaController()

            this.mMediaPlayer = player
        } catch (ex: Exception) {
            XLog.e("TextureVideoView, Unable to open content: " + videoUri + " , Exception : " + ex)
            openingPlayer?.release()
            // On any failure both states become -1, which keeps isInPlaybackState false, and
            // errorListener is told with MEDIA_ERROR_UNKNOWN.
            currentState = -1
            targetState = -1
            errorListener?.onError(
                mMediaPlayer,
                MediaPlayer.MEDIA_ERROR_UNKNOWN, 0
            )
        }
    }

    /**
     * 切换显示/隐藏操作栏
     */
    protected fun toggleMediaControls() {
        if (mediaController != null) {
            if (mediaController!!.isShowing) {
                mediaController!!.hide()
            } else {
                mediaController!!.show()
            }
        }
    }

    /**
     * When no player has supplied an id yet, a temporary player is created just to read one and is
     * then released; openVideo applies that id to the next player.
     */
    override fun getAudioSessionId(): Int {
        if (audioSessionId == 0) {
            val foo = MediaPlayer()
            audioSessionId = foo.getAudioSessionId()
            foo.release()
        }
        return audioSessionId
    }

    override fun getBufferPercentage(): Int {
        if (mMediaPlayer != null) {
            return bufferPercentage
        }
        return 0
    }

    override fun getCurrentPosition(): Int {
        if (isInPlaybackState() && (mMediaPlayer != null)) {
            return mMediaPlayer!!.getCurrentPosition()
        }
        return 0
    }

    /**
     * Returns -1 while not in playback state, for example during preparation.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState() && (mMediaPlayer != null)) {
            return mMediaPlayer!!.getDuration()
        }
        return -1
    }

    final override fun isPlaying(): Boolean {
        return isInPlaybackState() && (mMediaPlayer != null) && mMediaPlayer!!.isPlaying()
    }

    final override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        // Reported to accessibility services under this class name rather than TextureView.
        event.setClassName("com.drasalio.android.common.widget.TextureVideoView")
    }

    final override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.setClassName("com.drasalio.android.common.widget.TextureVideoView")
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // True for keys other than back, volume, menu and call keys; those always go straight to
        // super.
        val notHandeld = ((((keyCode != KeyEvent.KEYCODE_BACK) &&
                (keyCode != KeyEvent.KEYCODE_VOLUME_UP) &&
                (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) &&
                (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) &&
                (keyCode != KeyEvent.KEYCODE_MENU)) &&
                (keyCode != KeyEvent.KEYCODE_CALL)) &&
                (keyCode != KeyEvent.KEYCODE_ENDCALL))
        if (isInPlaybackState() && notHandeld && (mediaController != null)) {
            // If the TextureVideoView isn't in the playback state, we don't want to handle playback-related keyevents
            if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                if ((mMediaPlayer!!.isPlaying())) {
                    pause()
                    mediaController!!.show()
                } else {
                    start()
                    mediaController!!.hide()
                }
                return true
            } else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                if ((mMediaPlayer!!.isPlaying())) {
                    pause()
                    mediaController!!.show()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!mMediaPlayer!!.isPlaying()) {
                    start()
                    mediaController!!.hide()
                }
                return true
            } else {
                // Any other key toggles the controller and then still falls through to super.
                toggleMediaControls()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts from the default size for the video dimensions. Once the video size is known, it fits
     * the measure specs according to mCurrentAspectRatio, and any exception falls back to
     * TextureView's own measuring.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            var width = getDefaultSize(videoWidth, widthMeasureSpec)
            var height = getDefaultSize(videoHeight, heightMeasureSpec)
            if (mCurrentAspectRatio == -4) {
                // The raw measure spec values, mode bits included, become the measured size.
                width = widthMeasureSpec
                height = heightMeasureSpec
            } else if ((videoWidth > 0) && (videoHeight > 0)) {
                val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
                width = MeasureSpec.getSize(widthMeasureSpec)
                val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
                height = MeasureSpec.getSize(heightMeasureSpec)

                // Both sides are bounded, so the chosen ratio is compared with the space's ratio.
                // For example, a 1080x1920 space has ratio 0.5625 and a 16:9 video (1.78) is
                // wider. Modes 0, 1, 2, 6 and -5 then keep width 1080 and set height to 607, while
                // mode 4 keeps height 1920 and sets width to 3413.
                if ((widthSpecMode == MeasureSpec.AT_MOST) && (heightSpecMode == MeasureSpec.AT_MOST)) {
                    val specAspectRatio = width.toFloat() / height.toFloat()

                    val displayAspectRatio: Float = when (mCurrentAspectRatio) {
                        0 -> videoWidth.toFloat() / videoHeight.toFloat()
                        1 -> 16f / 9f
                        2 -> 4f / 3f
                        4 -> videoWidth.toFloat() / videoHeight.toFloat()
                        -5 -> sScreenScaleRatio
                        6 -> 2f / 1f
                        else -> videoWidth.toFloat() / videoHeight.toFloat()
                    }

                    //当前视频的宽高比例超过了屏幕的宽高比例,也就是说在长度一样的情况下,当前视频的宽度更宽
                    val shouldBeWider = (displayAspectRatio > specAspectRatio)

                    when (mCurrentAspectRatio) {
                        4 -> {
                            if (shouldBeWider) {
                                // 当前视频宽度更宽,那就要让计算出的宽度比高度多,就是要让计算出的宽度大于高度
                                width = (height * displayAspectRatio).toInt()
                            } else {
                                // 当前视频高度更高,那就要让计算出的宽度比高度小,就是要让计算出的宽度小于高度
                                height = (width / displayAspectRatio).toInt()
                            }
                        }
                        -5, 6, 0, 1, 2 -> {
                            if (shouldBeWider) {
                                height = (width / displayAspectRatio).toInt()
                            } else {
                                width = (height * displayAspectRatio).toInt()
                            }
                        }
                        else -> {
                            // These modes never grow past the video's own pixels; for example, a
                            // 640x360 video in a 1080x1920 space measures 640x360.
                            if (shouldBeWider) {
                                // 当前视频宽度更宽,就让宽度不超过视频宽度,然后高度根据比例调整
                                width = min(videoWidth.toDouble(), width.toDouble())
                                    .toInt()
                                height = (width / displayAspectRatio).toInt()
                            } else {
                                // 当前视频高度更高,就让高度不超过视频高度,然后宽度根据比例调整
                                height = min(videoHeight.toDouble(), height.toDouble())
                                    .toInt()
                                width = (height * displayAspectRatio).toInt()
                            }
                        }
                    }

                } else if ((widthSpecMode == MeasureSpec.EXACTLY) && (heightSpecMode == MeasureSpec.EXACTLY)) {
                    // the size is fixed, enlarge one side to keep the video's aspect ratio
                    val ratio = videoHeight.toDouble() / videoWidth
                    // For example, a 1920x1080 video in an exact 1000x1000 box gives ratio 0.5625
                    // and scaledHeight 562.5, which is not above 1000. scaledWidth 1777.7 then
                    // sets the width to 1777, so the box is enlarged and never shrunk.
                    val scaledHeight = width * ratio
                    if (height < scaledHeight) {
                        height = scaledHeight.toInt()
                    } else {
                        val scaledWidth = height / ratio
                        if (width < scaledWidth) {
                            width = scaledWidth.toInt()
                        }
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    val adjustedHeight = (videoHeight * width) / videoWidth
                    // Integer math: width 1080 with a 1920x1080 video gives 607, kept unless an
                    // AT_MOST height is smaller.
                    if ((heightSpecMode != MeasureSpec.AT_MOST) || (adjustedHeight <= height)) {
                        height = adjustedHeight
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    val adjustedWidth = (videoWidth * height) / videoHeight
                    if ((widthSpecMode != MeasureSpec.AT_MOST) || (adjustedWidth <= width)) {
                        width = adjustedWidth
                    }
                } else {
                    // neither the width nor the height are fixed, try to use actual video size
                    val adjustedWidth: Int
                    // For example, an unspecified width with an AT_MOST height of 500 and a
                    // 1920x1080 video gives adjustedWidth 888, while height stays 500.
                    if ((heightSpecMode == MeasureSpec.AT_MOST) && (videoHeight > height)) {
                        // too tall, decrease both width and height
                        adjustedWidth = (height * videoWidth) / videoHeight
                    } else {
                        adjustedWidth = videoWidth
                        height = videoHeight
                    }
                    if ((widthSpecMode == MeasureSpec.AT_MOST) && (adjustedWidth > width)) {
                        // too wide, decrease both width and height
                        height = (videoHeight * width) / videoWidth
                    } else {
                        width = adjustedWidth
                    }
                }
            }

            setMeasuredDimension(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     *
     *
     * @param width the width of the surface
     * @param height the height of the surface
     */
    final override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // A new Surface wraps each texture; openVideo then proceeds if a Uri is already set.
        surface = Surface(surfaceTexture)
        openVideo()
    }

    /**
     * The Surface is released before the player, and release(true) also clears targetState.
     * Returning true lets TextureView release the SurfaceTexture itself.
     */
    final override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (surface != null) {
            //关闭Surface
            surface!!.release()
            surface = null
        }
        if (mediaController != null) mediaController!!.hide()
        release(true)
        return true
    }

    /**
     *
     *
     * @param width the width of the surface
     * @param height the height of the surface
     */
    final override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Resumes after a size change only when start was requested and a player exists; the
        // pending seek is applied first, and start still acts only in playback state.
        val isValid = ((mMediaPlayer != null) && (targetState == TextureVideoView.STATE_PLAYING))
        if (isValid && (width > 0) && (height > 0)) {
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared)
            }
            start()
        }
    }

    final override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    final override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (isInPlaybackState() && (mediaController != null)) {
            toggleMediaControls()
            // Returns false after toggling, so this view does not consume the touch.
            return false
        }
        return super.onTouchEvent(ev)
    }

    final override fun onTrackballEvent(ev: MotionEvent?): Boolean {
        if (isInPlaybackState() && (mediaController != null)) {
            toggleMediaControls()
            return false
        }
        return super.onTrackballEvent(ev)
    }

    /**
     * targetState becomes STATE_PAUSED even before preparation, which stops the callbacks from
     * starting playback; currentState changes only if the player was actually playing.
     */
    final override fun pause() {
        if (isInPlaybackState()) {
            if ((mMediaPlayer != null) && mMediaPlayer!!.isPlaying()) {
                mMediaPlayer!!.pause()
                currentState = TextureVideoView.STATE_PAUSED
            }
        }
        targetState = TextureVideoView.STATE_PAUSED
    }

    /**
     * Before preparation the position is only stored: seekTo(5000) during preparing sets
     * seekWhenPrepared to 5000 for the callbacks to apply.
     */
    final override fun seekTo(position: Int) {
        if (isInPlaybackState()) {
            mMediaPlayer!!.seekTo(position)
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = position
        }
    }

    /**
     * Sets the MediaController for your TextureVideoView
     */
    fun setMediaController(controller: MediaController) {
        // The old controller is hidden before the swap so it is not left on screen.
        if (mediaController != null) {
            mediaController!!.hide()
        }
        mediaController = controller
        attachMediaController()
    }

    fun setOnCompletionListener(onCompletionListener: MediaPlayer.OnCompletionListener?) {
        completionListener = onCompletionListener
    }

    fun setOnErrorListener(onErrorListener: MediaPlayer.OnErrorListener?) {
        errorListener = onErrorListener
    }

    fun setOnInfoListener(onInfoListener: MediaPlayer.OnInfoListener?) {
        infoListener = onInfoListener
    }

    fun setOnPreparedListener(onPreparedListener: MediaPlayer.OnPreparedListener?) {
        preparedListener = onPreparedListener
    }

    /**
     *
     *
     * @param path the path of the video.
     */
    fun setVideoPath(path: String) {
        setVideoURI(Uri.parse(path))
    }

    /**
     *
     *
     * @param uri the Uri of the video.
     */
    fun setVideoURI(uri: Uri) {
        // A new source clears any pending seek. openVideo releases the old player and prepares the
        // new one if a surface exists, and the layout request lets onMeasure resize for the new
        // video.
        videoUri = uri
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    /**
     * Before preparation only targetState changes; preparedHandler or the size callbacks perform
     * the actual start.
     */
    final override fun start() {
        if (isInPlaybackState()) {
            mMediaPlayer!!.start()
            currentState = TextureVideoView.STATE_PLAYING
        }
        targetState = TextureVideoView.STATE_PLAYING
    }
}
