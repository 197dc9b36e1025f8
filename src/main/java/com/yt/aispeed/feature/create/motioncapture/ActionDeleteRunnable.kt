/*
 * Deletes one action or template in the activity it was built with, chosen by caseIndex. Case 0
 * casts to LipSyncActivity, case 1 to PetDanceActivity and any other value to PhotoDanceActivity,
 * so a mismatched activity throws ClassCastException in run. A null itemId becomes -1, and then
 * nothing is deleted. Each removal is launched as a coroutine, so run returns before the removal
 * finishes.
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.launch

class ActionDeleteRunnable(
    val activity: BaseActivity<*, *>,
    val itemId: Int?,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val lipSyncActivity = activity as LipSyncActivity
                val actionId = itemId ?: -1
                if (actionId != -1) {
                    // Launched in the activity's lifecycle scope, so the removal is cancelled if
                    // the activity is destroyed first.
                    lipSyncActivity.lifecycle.coroutineScope.launch {
                        lipSyncActivity.delActionModel(actionId)
                    }
                }
            }
            1 -> {
                val petDanceActivity = activity as PetDanceActivity
                val selectedCategory = petDanceActivity.categoryAdapter.getSelectedCategory()
                // If no category is selected, or the selected one has a null id, nothing is
                // removed.
                selectedCategory?.id?.let { categoryId ->
                    val viewModel = petDanceActivity.viewModel
                    val targetId = itemId ?: -1
                    // Falls back to the pet dance type id when there is no route param or it has
                    // no featureTypeId.
                    val featureTypeId = petDanceActivity.routeParam?.featureTypeId ?: FeatureType.PET_DANCE.typeId
                    val selectedTemplateId = petDanceActivity.mActionTemplateAdapter.getSelectedTemplateId()
                    if (targetId != -1) {
                        // Launched in the view model's scope, so the removal is tied to the view
                        // model's lifetime and not to the activity lifecycle.
                        viewModel.viewModelScope.launch {
                            viewModel.removeTemplate(targetId, selectedTemplateId, featureTypeId, categoryId)
                        }
                    }
                }
            }
            else -> {
                val photoDanceActivity = activity as PhotoDanceActivity
                val actionId = itemId ?: -1
                if (actionId != -1) {
                    photoDanceActivity.lifecycle.coroutineScope.launch {
                        photoDanceActivity.delActionModel(actionId)
                    }
                }
            }
        }
    }
}
