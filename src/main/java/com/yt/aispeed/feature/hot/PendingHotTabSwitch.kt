/*
 * A tab id paired with an example type, kept for a later tab switch.
 */
package com.yt.aispeed.feature.hot

import com.yt.aispeed.data.entity.example.ExampleItem

data class PendingHotTabSwitch(
    val hotTabId: Int,
    val type: ExampleItem.ExampleType,
)
