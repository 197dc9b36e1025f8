/*
 * Immutable state for picking a goods image and tracking its upload.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

internal data class GoodsImageUiState(
    val previewPath: String? = null,
    val selectedGoodsImageUrl: String? = null,
    val selectedAiExampleDetailId: Int? = null,
    val isLocalSelection: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgressPercent: Int? = null
) {
    /**
     * True only for a local pick that has a preview path, no upload running and a still blank
     * selectedGoodsImageUrl.
     */
    val isReadyToUpload: Boolean
        get() = isLocalSelection && !isUploading && selectedGoodsImageUrl.isNullOrBlank() && !previewPath.isNullOrBlank()
}
