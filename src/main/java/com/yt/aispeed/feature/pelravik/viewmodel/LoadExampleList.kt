/*
 * Fetches examples for the image, hands the result on, then clears exampleJob.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

suspend fun PelraVikStoreVisitVideoViewModel.loadExampleList(userIpImageId: Int) {
    handleExampleResult(getExampleListInternal(userIpImageId))
    exampleJob = null
}
