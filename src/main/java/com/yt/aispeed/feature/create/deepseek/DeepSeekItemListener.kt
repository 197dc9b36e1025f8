/*
 * Reacts to taps on prompt keywords and to soft keyboard height changes for DeepSeekAiActivity. A
 * keyword tap needs a login token and reports the keyword. If the keyword allows jumping, it then
 * routes to a linked feature or example; otherwise it sends the keyword as a chat question while
 * the activity is idle. A keyboard change scrolls the chat to the bottom once the keyboard is tall
 * enough.
 */
package com.yt.aispeed.feature.create.deepseek

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.PromptKeywords
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.JumpSource
import app.session.AccountManager

/**
 * Handles prompt keyword clicks and soft keyboard changes of [DeepSeekAiActivity].
 */
class DeepSeekItemListener(private val activity: DeepSeekAiActivity) :
    KeyboardUtils.OnSoftInputChangedListener,
    BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        // Without a token the user is sent to login, and nothing is reported or sent.
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        // A null item is ignored entirely.
        val data = adapter.getItem(position) as PromptKeywords?
        if (data != null) {
            AnalyticsReporter.reportEvent(
                "speed_deepseek_word_click",
                ExtraParams(keyword = data.keyword)
            )
            // When canJump is 1 but neither jump type has its target, control falls through to
            // sending the keyword.
            if (data.canJump == 1) {
                if (data.jumpType == 1 && data.aiClassifySubclass != null) {
                    FeatureRouter.route(
                        view.getContext(), FeatureRouteParam(
                            featureTypeId = data.aiClassifySubclass?.templateType ?: -1,
                            acsId = data.aiClassifySubclass?.id ?: 0,
                            jumpSource = JumpSource.DEEP_SEEK_PROMPT_KEYWORDS
                        )
                    )
                    return
                }
                if (data.jumpType == 2 && data.aiExampleDetails != null) {
                    FeatureRouter.route(
                        view.getContext(),
                        FeatureRouteParam(
                            data.aiExampleDetails?.templateType ?: -1,
                            data.aiExampleDetails?.id ?: 0,
                            JumpSource.DEEP_SEEK_PROMPT_KEYWORDS,
                            true,
                            data.aiExampleDetails?.description ?: "",
                            data.aiExampleDetails?.videoUrl ?: "",
                            data.aiExampleDetails?.cover ?: "",
                            // music of the example itself, else of its classify subclass
                            musicId = if (data.aiExampleDetails?.presetWords?.musicId != null && data.aiExampleDetails?.presetWords?.musicId != 0) {
                                // The example's own music wins unless its id is null or 0: an
                                // example id of 0 with a subclass id of 7 gives 7, and when both
                                // are missing the result is 0.
                                data.aiExampleDetails?.presetWords?.musicId ?: 0
                            } else {
                                data.aiExampleDetails?.aiClassifySubclass?.presetWords?.musicId
                                    ?: 0
                            },
                            materialVideoId = data.aiExampleDetails?.videoMaterialId ?: 0,
                            exampleItem = data.aiExampleDetails
                        )
                    )
                    return
                }
            }
            // Keywords are only sent while the activity is idle, and a blank keyword is dropped.
            if (activity.idle) {
                val keyword = (data.keyword ?: "").trim().toString()
                if (keyword.length != 0) {
                    val binding = activity.mBinding
                    KeyboardUtils.hideSoftInput(binding.etSearch)
                    binding.etSearch.clearFocus()
                    activity.deepSeekStartStream(keyword)
                }
            }
        }
        return
    }

    override fun onSoftInputChanged(height: Int) {
        // The threshold is 15% of lazyValue's length: a length of 2000 gives 300, so a height of
        // 301 scrolls and a height of 300 does not.
        if (height.toFloat() > activity.lazyValue.length * 0.15f) {
            activity.scrollToBottom()
        }
        return
    }
}
