/*
 * Sets the loading flag, runs loadDefaultData for the feature type and optional id, then passes
 * the loading state on.
 */
package com.yt.aispeed.feature.create.text2img

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.router.FeatureType

internal suspend fun Text2ImgViewModel.requestDefaultDataWithLoading(featureType: FeatureType, acsId: Int?) {//在文生图中默认页面中的数据
    loadingState.value = true
    loadDefaultData(featureType,acsId)
    a_2.s(false, loadingState)
}
