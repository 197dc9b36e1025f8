/*
 * After a 300 ms pause, puts one randomly chosen keyword into the prompt box and cancels any
 * running animator; promptWords must be non-empty.
 */
package com.yt.aispeed.feature.create.img2video

import com.yt.aispeed.data.entity.PromptKeywords
import kotlinx.coroutines.delay

/**
 * 随机填入一个提示词
 */
internal suspend fun ImgToVideoActivity.applyKeywords(promptWords: List<PromptKeywords>) {
    delay(300)
    mBinding.contentEdit.setText(promptWords.random().keyword)
    animator?.cancel()
}
