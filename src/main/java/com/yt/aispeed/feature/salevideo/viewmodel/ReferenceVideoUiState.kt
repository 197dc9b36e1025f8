/*
 * Immutable state for the reference video input, either a local file or a link, with its upload
 * progress.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

internal data class ReferenceVideoUiState(
    val inputMode: SaleHotReplicaViewModel.ReferenceInputMode = SaleHotReplicaViewModel.ReferenceInputMode.LOCAL,
    val previewPath: String? = null,
    val selectedRefVideoUrl: String? = null,
    val shortUrl: String? = null,
    val isLocalSelection: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgressPercent: Int? = null
) {
    /**
     * In any input mode other than LOCAL this is always false, whatever the local fields hold; a
     * blank selectedRefVideoUrl counts as not yet uploaded.
     */
    val isReadyToUpload: Boolean
        get() = inputMode == SaleHotReplicaViewModel.ReferenceInputMode.LOCAL &&
            isLocalSelection &&
            !isUploading &&
            selectedRefVideoUrl.isNullOrBlank() &&
            !previewPath.isNullOrBlank()
}
