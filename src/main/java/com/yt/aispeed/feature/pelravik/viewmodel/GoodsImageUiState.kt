package com.yt.aispeed.feature.pelravik.viewmodel

/**
 * 图片区展示 UI 状态。
 */
data class GoodsImageUiState(
    val previewPath: String? = null,
    val selectedGoodsImageUrl: String? = null,
    val selectedAiExampleDetailId: Int? = null,
    val isLocalSelection: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgressPercent: Int? = null,
)
