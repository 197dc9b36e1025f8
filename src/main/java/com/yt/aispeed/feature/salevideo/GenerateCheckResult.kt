/*
 * Outcome of checking the hot-replica form before generating: either the message of the first
 * missing or wrong input, or the create request built from the form.
 */
package com.yt.aispeed.feature.salevideo

import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam

sealed class GenerateCheckResult {
    data class Error(val message: String) : GenerateCheckResult()
    data class Success(val request: SaleHotReplicaCreateParam) : GenerateCheckResult()
}
