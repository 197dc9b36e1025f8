/*
 * Wraps one lazily built ExoPlayer behind a small state machine of PlaybackState plus PauseReason,
 * and as a lifecycle observer pauses on ON_PAUSE, resumes on ON_RESUME and destroys on ON_DESTROY.
 * play converts the path with toUri, prepares AudioFocusManager, then either resumes the same
 * paused URI or calls startPlayback, which builds or reuses the player and attaches the shared
 * cache for http(s) URIs. Engine events return through AudioPlayerListener, which calls
 * updateState like the methods here do. Errors go to errorListener instead of being thrown.
 */
package com.yt.aispeed.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

class AudioPlayer : LifecycleEventObserver {

    companion object {
        private val globalCache = GlobalCacheManager

        /**
         * Shared by all instances and written by GlobalCacheManager; set together with cache once
         * the global cache is initialized.
         */
        var cacheDataSourceFactory: CacheDataSource.Factory? = null

        var cache: SimpleCache? = null

        var databaseProvider: StandaloneDatabaseProvider? = null
    }

    // 播放状态枚举
    enum class PlaybackState {
        IDLE,           // 空闲（未初始化）
        PREPARING,      // 准备中
        PLAYING,        // 播放中
        PAUSED,         // 已暂停
        STOPPED,        // 已停止
        COMPLETED,      // 播放完成
        ERROR           // 错误状态
    }

    // 暂停原因
    enum class PauseReason {
        USER_ACTION,    // 用户主动暂停
        SYSTEM_ACTION,  // 系统自动暂停（如APP进入后台）
        NONE            // 未暂停
    }

    var player: ExoPlayer? = null
    val cacheEnabled: Boolean = true // 默认启用缓存

    // 播放状态管理
    var state: PlaybackState = PlaybackState.IDLE

    /**
     * NONE unless this class paused playback; both pause methods act only while it is NONE, so a
     * user pause is never relabelled as a system pause, and vice versa.
     */
    var pauseReason: PauseReason = PauseReason.NONE
    var currentUri: Uri? = null
    /**
     * Position captured at pause and sought back to by resume; reset to 0 on every new start and
     * by clearPauseState.
     */
    var resumePosition: Long = 0L

    var repeatEnabled: Boolean = false

    // 音频焦点管理器
    var audioFocusManager: AudioFocusManager? = null

    // 回调接口
    var errorListener: CacheMarker? = null

    // 状态监听器
    var stateListener: PlaybackStateListener? = null

    /**
     * Last values applied by applyPlaybackParams, after clamping; play copies them into each new
     * config, so a new track inherits them.
     */
    var speed = 1.0f
    var volume = 1.0f
    var pitch = 1.0f

    private val mainHandler = Handler(Looper.getMainLooper())

    // 播放器监听器
    val playerListener = AudioPlayerListener(this)

    /**
     * 播放音频（沿用当前的速度、音量和音调）
     */
    fun play(
        context: Context,
        uri: String,
        playCount: Int
    ) {
        // Current settings become the config; loop is always false here, so play never starts a
        // repeating track.
        val playSpeed = speed
        val playVolume = volume
        val playPitch = pitch
        // IGNORE is forced on every call; a manager holding another strategy first gives up its
        // focus before switching.
        val focusStrategy = AudioFocusManager.AudioFocusStrategy.IGNORE
        val config = PlaybackConfig(playSpeed, playVolume, playPitch, false)

        try {
            // toUri has already reported the reason to errorListener, so a null simply ends the
            // call.
            val audioUri = toUri(uri) ?: return

            // 初始化音频焦点管理器
            if (audioFocusManager == null) {
                audioFocusManager = AudioFocusManager(context, this)
            }

            // 设置默认焦点策略
            audioFocusManager?.let { manager ->
                if (manager.strategy != focusStrategy) {
                    if (manager.strategy != focusStrategy) {
                        manager.abandonFocus()
                    }
                    manager.strategy = focusStrategy
                }
            }

            // 更新播放配置
            speed = playSpeed
            volume = playVolume
            pitch = playPitch

            // 如果是同一个URI且已经暂停，则继续播放
            if (audioUri == currentUri && state == PlaybackState.PAUSED && player != null) {
                if (pauseReason != PauseReason.NONE) {
                    if (canResume()) {
                        pauseReason = PauseReason.NONE
                        resume()
                    }
                    return
                }
            }

            // 重新开始播放
            startPlayback(context, audioUri, config)
        } catch (e: Exception) {
            // Any failure, including one thrown from startPlayback, ends in ERROR and is passed to
            // errorListener.
            updateState(PlaybackState.ERROR)
            this.errorListener?.onPlayError(e)
        }
    }

    /**
     * 暂停播放（用户主动行为）
     */
    fun pauseByUser() {
        val current = player
        // Acts only when the engine is READY, meant to play and not already paused; otherwise it
        // is a no-op, for example during buffering or on a second pause.
        if (current != null && current.playbackState == Player.STATE_READY && current.playWhenReady && pauseReason == PauseReason.NONE) {
            player?.let {
                resumePosition = it.currentPosition
                it.playWhenReady = false
                pauseReason = PauseReason.USER_ACTION
                updateState(PlaybackState.PAUSED)
            }
        }
    }

    /**
     * 暂停播放（系统行为，如APP进入后台）
     */
    fun pauseBySystem() {
        val current = player
        if (current != null && current.playbackState == Player.STATE_READY && current.playWhenReady && pauseReason == PauseReason.NONE) {
            player?.let {
                resumePosition = it.currentPosition
                it.playWhenReady = false
                // The SYSTEM_ACTION tag lets resumeAfterSystemPause tell this pause from
                // pauseByUser, so returning to the foreground never undoes a user's pause.
                pauseReason = PauseReason.SYSTEM_ACTION
                updateState(PlaybackState.PAUSED)
            }
        }
    }

    /**
     * 是否正在真正播放（查询播放器状态）
     */
    fun isPlaying(): Boolean {
        return player?.isPlaying == true && pauseReason == PauseReason.NONE
    }

    /**
     * 释放资源
     */
    fun destroy() {
        try {
            player?.let { exoPlayer ->
                exoPlayer.removeListener(playerListener)
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
                exoPlayer.release()
            }
            // 释放音频焦点
            audioFocusManager?.apply {
                abandonFocus()
                callback = null
            }
            audioFocusManager = null
        } catch (e: Exception) {
            errorListener?.onPlayError(e)
        } finally {
            // reset runs even if releasing throws, so player is always nulled and the next play
            // builds a fresh ExoPlayer.
            reset()
        }
    }

    fun reset() {
        player = null
        clearPauseState()
        // IDLE is published before stateListener is cleared, so the current listener still
        // receives this last change.
        updateState(PlaybackState.IDLE)
        errorListener = null
        stateListener = null
        speed = 1.0f
        volume = 1.0f
        pitch = 1.0f
    }

    /**
     * 彻底清除暂停状态
     */
    fun clearPauseState() {
        // Also forgets currentUri and repeatEnabled, so after stop or a restart the same URI is
        // treated as new by play.
        pauseReason = PauseReason.NONE
        resumePosition = 0L
        currentUri = null
        repeatEnabled = false
    }

    /**
     * 从系统行为恢复播放（APP重新进入前台）
     */
    fun resumeAfterSystemPause() {
        if (canResume() && pauseReason == PauseReason.SYSTEM_ACTION) {
            resume()
        }
    }

    /**
     * 检查是否可以恢复（有可恢复的播放内容）
     */
    fun canResume(): Boolean {
        return player != null &&
                state == PlaybackState.PAUSED &&
                pauseReason != PauseReason.NONE
    }

    /**
     * 恢复播放
     */
    fun resume() {
        player?.let { exoPlayer ->
            if (exoPlayer.playbackState == Player.STATE_READY || exoPlayer.playbackState == Player.STATE_ENDED) {
                exoPlayer.seekTo(resumePosition)
                exoPlayer.playWhenReady = true
                pauseReason = PauseReason.NONE
                updateState(PlaybackState.PLAYING)
            }
        }
    }

    /**
     * Runs listener each time playback ends (completed, stopped or failed), so callers can clear
     * their "playing" marks; it replaces stateListener.
     */
    fun setPlayListener(listener: () -> Unit) {
        stateListener = PlaybackStateListener { newState ->
            if (newState == PlaybackState.COMPLETED || newState == PlaybackState.STOPPED || newState == PlaybackState.ERROR) {
                listener()
            }
        }
    }

    /**
     * 更新播放状态并通知监听器
     */
    fun updateState(newState: PlaybackState) {
        // Repeated states are dropped, so listeners see each transition once.
        if (state != newState) {
            state = newState
            stateListener?.onPlaybackStateChange(newState)
        }
    }

    /**
     * 设置播放配置
     */
    fun applyPlaybackParams(
        speed: Float,
        pitch: Float,
        volume: Float
    ) {
        try {
            // Raw arguments are compared with stored, already clamped values; clamping limits
            // speed to 0.25–4, pitch to 0.5–2 and volume to 0–1, so (5.0, 0.3, 1.5) becomes (4.0,
            // 0.5, 1.0).
            if (speed != this.speed || pitch != this.pitch || volume != this.volume) {
                val newSpeed = speed.coerceIn(0.25f, 4.0f)
                val newPitch = pitch.coerceIn(0.5f, 2.0f)
                val newVolume = volume.coerceIn(0f, 1f)
                this.speed = newSpeed
                this.pitch = newPitch
                this.volume = newVolume

                // With no player yet only the fields change; startPlayback applies them to the
                // player it builds next.
                player?.apply {
                    playbackParameters = PlaybackParameters(newSpeed, newPitch)
                    this@apply.volume = newVolume
                }
            }
        } catch (e: Exception) {
            updateState(PlaybackState.ERROR)
            errorListener?.onPlayError(e)
        }
    }

    /**
     * 从头开始播放（内部使用）
     */
    fun startPlayback(
        context: Context,
        audioUri: Uri,
        config: PlaybackConfig
    ) {
        // The player is built once and then kept, so whether the cache-backed source factory is
        // used is fixed by the scheme of the first URI, compared case-insensitively.
        if (player == null) {
            // 开始播放引起的是创建
            val scheme = audioUri.scheme?.lowercase()
            val isHttp = scheme == "http" || scheme == "https"

            // 创建播放器
            val builder = ExoPlayer.Builder(context)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .build(),
                    false
                )

            // 如果是网络音频且启用缓存，设置媒体源工厂
            if (isHttp && cacheEnabled && globalCache.isCacheInitialized()) {
                // The !! is covered by isCacheInitialized, which requires cacheDataSourceFactory
                // to be non-null.
                builder.setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory!!))
            }
            // 构建播放器
            player = builder.build().apply {
                addListener(playerListener)
                volume = this@AudioPlayer.volume
                playbackParameters = PlaybackParameters(this@AudioPlayer.speed, this@AudioPlayer.pitch)
            }
        } else {
            // 开始播放引起的是复用
            player?.let { exoPlayer ->
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
                // Clearing pause data and forcing IDLE makes the later PREPARING a real
                // transition, so updateState does not drop it.
                clearPauseState()
                updateState(PlaybackState.IDLE)
            }
        }
        // 播放器已创建准备播放
        player?.let { exoPlayer ->
            currentUri = audioUri
            repeatEnabled = config.loop
            resumePosition = 0L
            pauseReason = PauseReason.NONE
            exoPlayer.repeatMode = if (config.loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            applyPlaybackParams(
                config.speed,
                config.pitch,
                config.volume
            )
            // 设置播放内容
            val mediaItem = MediaItem.fromUri(audioUri)
            // The item is set before prepare, and playWhenReady makes playback start on its own
            // once READY, which the listener then maps to PLAYING.
            exoPlayer.setMediaItem(mediaItem)
            // 准备播放
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
            updateState(PlaybackState.PREPARING)
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        try {
            player?.apply {
                stop()
                clearMediaItems()
            }
            // Focus is released and pause data cleared; the engine's IDLE report then lets the
            // listener move STOPPED to IDLE.
            audioFocusManager?.abandonFocus()
            clearPauseState()
            updateState(PlaybackState.STOPPED)
        } catch (e: Exception) {
            updateState(PlaybackState.ERROR)
            errorListener?.onPlayError(e)
        }
    }

    /**
     * URI转换
     */
    fun toUri(uri: String?): Uri? {
        return if (uri.isNullOrBlank()) {
            errorListener?.onPlayError(Exception("音频路径为空"))
            null
        } else {
            try {
                // Any string starting with http, https included, is parsed as a URL; everything
                // else is taken as a local path, such as /sdcard/a.mp3 becoming a file URI when
                // the file exists.
                if (uri.startsWith("http")) {
                    Uri.parse(uri)
                } else {
                    // 本地文件必须转换为file:// URI
                    val file = File(uri)
                    if (file.exists()) {
                        Uri.fromFile(file)
                    } else {
                        errorListener?.onPlayError(Exception("音频文件不存在: $uri"))
                        null
                    }
                }
            } catch (e: Exception) {
                errorListener?.onPlayError(Exception("无效的音频路径: $uri", e))
                null
            }
        }
    }

    // 生命周期观察者
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // APP进入前台，恢复播放
                resumeAfterSystemPause()
            }

            Lifecycle.Event.ON_PAUSE -> {
                // APP进入后台，自动暂停
                pauseBySystem()
            }

            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }

            else -> {}
        }
    }
}
