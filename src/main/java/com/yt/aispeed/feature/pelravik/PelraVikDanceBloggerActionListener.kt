/*
 * One-argument callback for the dance-blogger screen that chooses its behavior from the action
 * code given at construction and gets its payload as an untyped argument. Each branch casts the
 * payload to the type it expects, so a listener must be built with the action matching what will
 * be delivered, or the cast throws. Branches update the activity's views and template adapter,
 * open works details, or wire header clicks to PelraVikDanceBloggerHeaderAction. One branch merges a
 * save result back into the AI model list and republishes it.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikDanceBloggerViewModel
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderClickDispatcher
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.pop.SaveResult

/**
 * 热舞博主页面的业务事件回调，按 action 分发。
 */
class PelraVikDanceBloggerActionListener(
    val activity: PelraVikDanceBloggerActivity,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            ACTION_COIN_LOAD_SUCCESS -> {
                activity.updateCoinCost()
            }

            ACTION_OPEN_VIDEO_DETAILS -> {
                val myWorks = p1 as MyWorks
                activity.viewModel
                val template = activity.mActionTemplateAdapter.getSelectedTemplate()
                // The completed wait description is SECONDARY only when a template is selected and
                // the view model says it does not use the default wait text. No selection, or a
                // default-text template, gives DEFAULT.
                MyWorksDetailsActivity.startWorksDetail(
                    context = activity,
                    myWorks = myWorks,
                    fromGeneratedPage = true,
                    fromText2imgPage = false,
                    vipGenerateWaitDescMode = if (template != null && !PelraVikDanceBloggerViewModel.usesDefaultWaitDesc(template)) {
                        VipGenerateWaitDescMode.SECONDARY
                    } else {
                        VipGenerateWaitDescMode.DEFAULT
                    }
                )
            }

            ACTION_SET_PROMPT_ENABLED -> {
                activity.updatePromptInput(enabled = p1 as Boolean)
            }

            ACTION_SYNC_PROMPT_TEXT -> {
                // A null payload is treated as empty text.
                val promptText = (p1 as String?) ?: ""
                val currentText = activity.mBinding.promptInput.text
                // Matching text is left in place and only refreshed, so the cursor stays where it
                // was. Different text replaces the content, and the cursor is moved to its end.
                if (currentText?.toString() == promptText) {
                    activity.refreshPromptText()
                } else {
                    activity.mBinding.promptInput.setText(promptText)
                    activity.mBinding.promptInput.setSelection(activity.mBinding.promptInput.text?.length ?: 0)
                }
            }

            ACTION_REPLACE_TEMPLATE_LIST -> {
                val templates = p1 as List<ActionVideoTemplate>
                // 模板适配器尚未初始化时不处理列表更新。
                val adapter = try {
                    activity.mActionTemplateAdapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                adapter?.apply {
                    // The first loading placeholder, such as the one the result listener inserts
                    // while an upload runs, is removed before the new list is submitted.
                    val loadingTemplateIndex = items.indexOfFirst { it.showLoading }.takeIf { it != -1 }
                    if (loadingTemplateIndex != null) {
                        removeAt(loadingTemplateIndex)
                    }
                    // PelraVikDanceTemplateRunnable gets the same submitted list and the activity.
                    submitList(
                        templates,
                        PelraVikDanceTemplateRunnable(templates, activity)
                    )
                }
            }

            ACTION_SYNC_IP_IMAGE -> {
                val userIpImage = activity.viewModel.currentUserIpImage()
                val lastImageId = activity.lastUserIpImageId
                val imageId = userIpImage?.id
                // Image state and views are reset only when an id was recorded before and now
                // differs. The first sync, where lastImageId is null, just records the id. Going
                // from id 12 to no image (null) counts as a change.
                if (lastImageId != null && lastImageId != imageId) {
                    activity.viewModel.resetUserIpImageState()
                    activity.resetUserIpImageViews()
                }
                activity.lastUserIpImageId = imageId
                // A null image reaches the header as null.
                activity.mBinding.skinHeaderView.userIp =
                    userIpImage?.copy(aiDanceNum = userIpImage.aiDanceNum)
            }

            ACTION_TOGGLE_AVATAR_LOADING -> {
                if (p1 as Boolean) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            ACTION_BIND_AVATAR_SKIN_LISTENERS -> {
                // Each header click goes to PelraVikDanceBloggerHeaderAction with its own code, from
                // 2 for the avatar to 7 for more.
                val dispatcher = p1 as PelraVikUserIpSkinHeaderClickDispatcher
                dispatcher.onAvatarClick = PelraVikDanceBloggerHeaderAction(activity, 2)
                dispatcher.onImageClick = PelraVikDanceBloggerHeaderAction(activity, 3)
                dispatcher.onReplaceClick = PelraVikDanceBloggerHeaderAction(activity, 4)
                dispatcher.onDeleteClick = PelraVikDanceBloggerHeaderAction(activity, 5)
                dispatcher.onSkinImageClick = PelraVikDanceBloggerHeaderAction(activity, 6)
                dispatcher.onSkinClick = PelraVikDanceBloggerHeaderAction(activity, 7)
            }

            ACTION_APPLY_SAVE_RESULT -> {
                val saveResult = p1 as SaveResult
                val viewModel = activity.viewModel
                val aiModelsLiveData = viewModel.aiModelsLiveData
                val template = activity.mActionTemplateAdapter.getSelectedTemplate()
                val aiModels = aiModelsLiveData.value ?: emptyList()
                // Nothing is selected or republished while the model list is unloaded or empty.
                if (aiModels.isEmpty()) return
                // 优先按保存结果中的模型 id 选中，其次沿用已选中的模型，最后取列表中的模型。
                val selectedModelId = aiModels.firstOrNull { it.id == saveResult.modelId }?.id
                    ?: aiModels.firstOrNull { it.isSelected }?.id
                    ?: (aiModels.firstOrNull() as AIModelBean?)?.id
                    ?: return
                // The id is chosen in order: the saved modelId if it is in the list, else a model
                // already marked selected, else the first one. Example: saved id 7 with
                // models [3, 5] where 5 is selected gives 5. Only models with that id keep
                // isSelected set; all others are cleared.
                for (bean in aiModels) {
                    bean.isSelected = bean.id == selectedModelId
                }
                val selectedModel = aiModels.firstOrNull { it.id == selectedModelId } ?: return
                // The option mode comes from the selected template, which may be null, and is
                // passed to each update below.
                val optionMode = PelraVikDanceBloggerViewModel.durationKeyOf(template)
                // Only non-null saved values are applied; videoSize and outputSound are converted
                // with toInt first.
                saveResult.durationValue?.let { selectedModel.updateVideoDurationSelection(optionMode, it) }
                saveResult.sizeId?.let { selectedModel.updateVideoSizeSelection(optionMode, it.toInt()) }
                saveResult.outputSoundValue?.let { selectedModel.updateOutputSoundSelection(optionMode, it.toInt()) }
                // The same list instance, changed in place, is stored back on the view model and
                // then set on aiModelsLiveData.
                viewModel.aiModels = aiModels
                aiModelsLiveData.value = aiModels
            }

            else -> {
                // Every code not named below, including 9 and up, refreshes the info labels.
                activity.refreshInfoLabels()
            }
        }
    }

    private companion object {
        const val ACTION_COIN_LOAD_SUCCESS = 0
        const val ACTION_OPEN_VIDEO_DETAILS = 1
        const val ACTION_SET_PROMPT_ENABLED = 2
        const val ACTION_SYNC_PROMPT_TEXT = 3
        const val ACTION_REPLACE_TEMPLATE_LIST = 4
        const val ACTION_SYNC_IP_IMAGE = 5
        const val ACTION_TOGGLE_AVATAR_LOADING = 6
        const val ACTION_BIND_AVATAR_SKIN_LISTENERS = 7
        const val ACTION_APPLY_SAVE_RESULT = 8
    }
}
