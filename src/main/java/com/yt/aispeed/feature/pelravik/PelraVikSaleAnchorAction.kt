/*
 * A one-argument callback of the sale-anchor screen, with the constructor index choosing the
 * action. Index 6 is the video setting dialog's save: the saved model becomes the selected one in
 * the screen's model list, which the create request reads.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.pop.SaveResult

class PelraVikSaleAnchorAction(
    val activity: PelraVikSaleAnchorActivity,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            6 -> {
                val result = value as SaveResult
                activity.anchorViewModel.modelList.value?.forEach { it.isSelected = it.id == result.modelId }
            }
        }
    }
}
