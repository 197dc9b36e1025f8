/*
 * Rows of the search-history tag list: a Header with the section title followed by one Tag per
 * remembered search: its text and its row id, by which its delete icon removes it.
 */
package com.yt.aispeed.feature.search

sealed class SearchUiModel {
    data class Header(val title: String) : SearchUiModel()

    data class Tag(val text: String, val id: Long) : SearchUiModel()
}
