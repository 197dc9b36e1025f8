/*
 * Region and language option lists plus the selected entry of each.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

data class RegionLangUiState(
    val regions: List<String> = emptyList(),
    val langs: List<String> = emptyList(),
    val selectedRegion: String = "",
    val selectedLang: String = ""
)
