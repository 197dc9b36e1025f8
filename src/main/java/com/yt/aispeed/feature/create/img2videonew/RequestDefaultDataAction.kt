/*
 * Sets loadingState to a loading value and runs requestDefaultDataBlock inside coroutineScope,
 * which returns only after any children started there finish. It then passes false and
 * loadingState to a_2.s.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.router.FeatureType

/**
 * 接入公共 LoadingState
 */
internal suspend fun Img2VideoNewViewModel.requestDefaultDataAction(
    featureType: FeatureType,
    acsId: Int?
) {
    loadingState.value = true
    kotlinx.coroutines.coroutineScope {
        loadDefaultData(this, featureType, acsId)
    }
    a_2.s(false, loadingState)
}
