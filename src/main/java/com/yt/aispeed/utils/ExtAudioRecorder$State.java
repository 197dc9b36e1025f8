/*
 * Recorder states; their declaration order fixes each constant's ordinal.
 */
package com.yt.aispeed.utils;

/**
 * 录音器状态
 */
public enum ExtAudioRecorder$State {
    INITIALIZING,  // 初始化中
    READY,         // 准备就绪
    RECORDING,     // 录音中
    ERROR,         // 错误状态
    STOPPED        // 已停止
}
