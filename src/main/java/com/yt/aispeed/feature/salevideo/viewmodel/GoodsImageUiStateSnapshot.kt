/*
 * Holds the same six fields as GoodsImageUiState and prints under that name, but keeps its own
 * type, so it never equals a GoodsImageUiState.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

/**
 * Unlike GoodsImageUiState, it has no isReadyToUpload property, so readiness is not derived here.
 */
data class GoodsImageUiStateSnapshot(
    val previewPath: String? = null,
    val selectedGoodsImageUrl: String? = null,
    val selectedAiExampleDetailId: Int? = null,
    val isLocalSelection: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgressPercent: Int? = null
) {
    // Reports itself under the GoodsImageUiState label.
    override fun toString(): String =
        "GoodsImageUiState(previewPath=$previewPath, selectedGoodsImageUrl=$selectedGoodsImageUrl, " +
            "selectedAiExampleDetailId=$selectedAiExampleDetailId, isLocalSelection=$isLocalSelection, " +
            "isUploading=$isUploading, uploadProgressPercent=$uploadProgressPercent)"
}
