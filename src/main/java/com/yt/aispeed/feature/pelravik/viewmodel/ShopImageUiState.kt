/*
 * An immutable shop image picker state, copied with changed fields, for example a new upload
 * percentage.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

data class ShopImageUiState(
    val previewPath: String? = null,
    val selectedShopImageUrl: String? = null,
    val isLocalSelection: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgressPercent: Int? = null,
) {
    /**
     * True only for a local pick that is not uploading and has a preview path but no uploaded URL
     * yet.
     */
    fun canSubmit(): Boolean {
        return isLocalSelection && !isUploading &&
            (selectedShopImageUrl.isNullOrBlank() && !previewPath.isNullOrBlank())
    }
}
