/*
 * What the pet-dance view model posts about template loading: the templates of one category (a
 * null category id with an empty list means the list was cleared), or a failed load, whose null
 * category id marks a failure while loading the categories themselves.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.ActionVideoTemplate

data class TemplateListState(
    val categoryId: Int?,
    val templates: List<ActionVideoTemplate>
)

data class TemplateLoadFailed(
    val categoryId: Int?
)
