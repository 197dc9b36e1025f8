/*
 * Focuses the prompt edit box after a 500 ms delay, but only when it holds nothing besides
 * whitespace.
 */
package com.yt.aispeed.feature.create.img2video

import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.delay

/**
 * 焦点到提示词编辑框
 */
suspend fun ImgToVideoActivity.focusContentEdit(){
    with(mBinding.contentEdit){
        val content = text?.trim()
        if (content.isNullOrEmpty()){
            delay(500)
            requestFocus()
            KeyboardUtils.showSoftInput(this)
        }
    }
}
