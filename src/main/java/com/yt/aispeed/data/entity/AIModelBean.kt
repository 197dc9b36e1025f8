/*
 * Builds an independent copy of an AIModelBean. A data-class copy() alone would share the same
 * option lists, so each list is rebuilt from copies of its elements.
 */
package com.yt.aispeed.data.entity

/**
 * 深拷贝模型列表
 * 弹窗显示时使用,
 * 防止修改的AIModelBean样例为同一个地址
 */
fun AIModelBean.deepCopyForPopup(): AIModelBean {
    // The elements' mutable fields are duplicated per copy, so changing them on the copy leaves
    // the source bean's options unchanged. A null alertInfo stays null.
    return copy(
        imageSize = imageSize.map { it.copy() },
        videoDuration = videoDuration.map { it.copy() },
        videoClarity = videoClarity.map { it.copy() },
        videoSize = videoSize.map { it.copy() },
        videoSizeAiAdaptive = videoSizeAiAdaptive.map { it.copy() },
        videoSizeFlowTemplate = videoSizeFlowTemplate.map { it.copy() },
        alertInfo = alertInfo?.copy(),
        outputSoundConfig = outputSoundConfig.map { it.copy() },
        outputSoundConfigAdaptive = outputSoundConfigAdaptive.map { it.copy() },
        outputSoundConfigFlowTemplate = outputSoundConfigFlowTemplate.map { it.copy() },
        videoDurationFlowTemplate = videoDurationFlowTemplate.map { it.copy() },
        videoDurationAiAdaptive = videoDurationAiAdaptive.map { it.copy() },
    )
}
