/*
 * A GSYVideoPlayer callback that forces a fixed mute flag and volume onto the shared
 * GSYVideoManager singleton, first when preparation starts and again once the video is prepared,
 * and logs preparation and playback errors. screenType only picks the log prefix: 0 gives
 * GenerateResultActivity and any other value gives MyWorksDetailsActivity, while the player
 * handling is the same in both branches. The mute flag lives on the global manager, so each
 * callback overwrites whatever mute state the previously prepared player left behind.
 */
package com.yt.aispeed.feature.generated.trial

import com.elvishew.xlog.XLog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * 视频播放回调类
 */
class VideoPlaybackCallback(
    private val muted: Boolean,
    private val volume: Float,
    private val tag: String,
    private val screenType:Int,
) : GSYSampleCallBack() {

    /**
     * Mute is written only when the manager's flag differs from the configured value, but volume
     * is always reapplied to the current player manager, and that call is skipped when
     * curPlayerManager is null. The logged isNeedMute is the value read before any correction.
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        when(screenType){
            0->{
                super.onPrepared(url, *objects)
                // 确保静音状态与视频配置一致
                val isMuted = GSYVideoManager.instance().isNeedMute
                if (isMuted != muted) {
                    GSYVideoManager.instance().isNeedMute = muted
                }
                GSYVideoManager.instance().curPlayerManager?.setVolume(volume, volume)
                XLog.d("GenerateResultActivity ," +"$tag --- ---- onPrepared isNeedMute=$isMuted")
            }else->{
                super.onPrepared(url, *objects)
                // 确保静音状态与视频配置一致
                val isMuted = GSYVideoManager.instance().isNeedMute
                if (isMuted != muted) {
                    GSYVideoManager.instance().isNeedMute = muted
                }
                GSYVideoManager.instance().curPlayerManager?.setVolume(volume, volume)
                XLog.d("MyWorksDetailsActivity ," +"$tag --- ---- onPrepared isNeedMute=$isMuted")
            }
        }


    }
    /**
     * Volume and mute are applied here before preparation completes, with the same value for the
     * left and right channels; onPrepared later compares against the flag set here.
     */
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        when(screenType){
            0->{
                super.onStartPrepared(url, *objects)
                // 在开始准备阶段设置音量和静音状态
                GSYVideoManager.instance().curPlayerManager?.setVolume(volume, volume)
                GSYVideoManager.instance().isNeedMute = muted
            }else->{
            super.onStartPrepared(url, *objects)
            // 在开始准备阶段设置音量和静音状态
            GSYVideoManager.instance().curPlayerManager?.setVolume(volume, volume)
            GSYVideoManager.instance().isNeedMute = muted
            }
        }

    }

    /**
     * Errors go to the base callback and are logged with the tag; nothing else reacts to them
     * here.
     */
    override fun onPlayError(url: String, vararg objects: Any?) {
        when(screenType){
            0->{
                super.onPlayError(url, *objects)
                XLog.d("GenerateResultActivity ," +"$tag --- ---- onPlayError 播放错误")
            }else->{
            super.onPlayError(url, *objects)
            XLog.d("MyWorksDetailsActivity ," +"$tag --- ---- onPlayError 播放错误")
            }
        }

    }
}
