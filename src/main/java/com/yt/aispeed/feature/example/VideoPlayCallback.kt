/*
 * Extends the GSY player's sample callback and forwards prepare, start-prepare and play-error
 * events to the base handlers. caseIndex changes nothing for the two prepare callbacks; it only
 * picks which debug line onPlayError writes.
 */
package com.yt.aispeed.feature.example

import com.elvishew.xlog.XLog
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * 视频的回调
 */
class VideoPlayCallback(val caseIndex: Int) : GSYSampleCallBack() {
    override fun onPrepared(url: String?, vararg objects: Any) {
        when(caseIndex) {
            0 -> {
                super.onPrepared(url, *objects)
            }
            else -> {
                super.onPrepared(url, *objects)
            }
        }
    }

    override fun onStartPrepared(url: String?, vararg objects: Any) {
        when(caseIndex) {
            0 -> {
                super.onStartPrepared(url, *objects)
            }
            else -> {
                super.onStartPrepared(url, *objects)
            }
        }
    }

    /**
     * Both branches call the base handler first and then log. Index 0 writes a marker line, while
     * other indexes name the preview screen.
     */
    override fun onPlayError(url: String, vararg objects: Any) {
        when(caseIndex) {
            0 -> {
                super.onPlayError(url, *objects)
                XLog.d("#######################  onPlayError")
            }
            else -> {
                super.onPlayError(url, *objects)
                XLog.d("PreviewImageOrVideoActivity ,showVideoViewAndPlay --- ---- onPlayError 播放错误")
            }
        }
    }

}
