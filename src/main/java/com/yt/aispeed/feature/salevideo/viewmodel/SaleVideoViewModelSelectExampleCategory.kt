/*
 * Loads the goods for the chosen category under a loading flag; the finally block resets the flag
 * and selectJob, even when cancelled.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

suspend fun SaleVideoViewModel.selectExampleCategory(categoryId: Int) {
    setExampleLoading(true)
    try {
        val goods = loadExampleGoods(categoryId)
        applyExampleGoods(goods)
    } finally {
        setExampleLoading(false)
        selectJob = null
    }
}
