/*
 * Carries one payload and an action code into one of several pelravik activities. Each branch casts
 * both the activity and the payload to the types that branch needs, so a mismatched pair throws
 * ClassCastException. Most branches push new lists or selections into the activity's ViewModel,
 * sometimes writing a result or extra as well. The guide branches start animations instead. The
 * secondary constructor fixes action 3 so that card views always arrive as the payload.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import kotlinx.coroutines.launch

/**
 * 引导页动画，以及形象列表、动作模板、作品列表变化后的后续处理。
 */
class ActivityUpdateRunnable(
    val activity: BaseActivity<*, *>,
    val data : Any?,
    val action : Int,
) : Runnable {

    /**
     * The arguments are reordered so that the card views become the data and the action is pinned
     * to 3.
     */
    constructor(cardViews: GuideCardViews, activity: PelraVikGuideActivity) : this(activity, cardViews, 3)

    override fun run() {
        when (action) {
            // 启动引导内容动画协程。
            0 -> {
                val activity = activity as PelraVikGuideActivity
                val list = data as List<*>
                // The job is stored on the activity so it can be cancelled, and running in
                // lifecycleScope ends it when the activity is destroyed.
                activity.guideContentJob = activity.lifecycleScope.launch {
                    activity.playGuideContentAnimation(list)
                }
            }

            // 舞影博主页：选中动作模板并同步到 ViewModel。
            1 -> {
                val activity = activity as PelraVikDanceBloggerActivity
                val templateId = data as Int?
                activity.templateSelected = true
                // A null id becomes 0 for both the adapter lookup and the selection, so a missing
                // template is selected as id 0 at whatever position the adapter reports for it.
                val position = activity.mActionTemplateAdapter.indexOfTemplate(templateId ?: 0)
                activity.viewModel.selectActionTemplate(templateId ?: 0, position)
            }

            // 更新形象列表；定制入口时把选中的形象写回 Intent。
            2 -> {
                val activity = activity as PelraVikDirectionActivity
                @Suppress("UNCHECKED_CAST")
                val list = data as List<UserIpImage>
                activity.viewModel.setUserIpImages(list)
                val image = PelraVikRepository.findSelectedUserIpImage(list)
                // The image is written into the activity's own intent, not into a result. This
                // happens only for the CUSTOMIZE entry and only when the repository finds a
                // selected image.
                if (activity.entrySource == PelraVikEntrySource.CUSTOMIZE && image != null) {
                    activity.intent.putExtra("extra_customize_result_user_ip_image", image)
                }
            }

            // 卡片上的扫光动画。
            3 -> {
                val cardViews = data as GuideCardViews
                val sweepInterpolator = (activity as PelraVikGuideActivity).cardSweepInterpolator
                val sheenView = cardViews.sheenView
                val sheenWidth = sheenView.width.toFloat()
                val cardWidth = cardViews.cardView.width.toFloat()
                // Unmeasured views return early, and the sheen keeps its current visibility.
                if (sheenWidth <= 0f || cardWidth <= 0f) return
                sheenView.visibility = View.VISIBLE
                // For example, a 400px card with an 80px sheen sweeps from −480 to 480 over 620ms
                // after a 90ms delay.
                val sweep = ObjectAnimator.ofFloat(
                    sheenView,
                    View.TRANSLATION_X,
                    -cardWidth - sheenWidth,
                    cardWidth + sheenWidth
                ).apply {
                    duration = 620L
                    startDelay = 90L
                    interpolator = sweepInterpolator
                }
                // The fade uses the same timing as the sweep, so the sheen peaks at 0.95 alpha
                // mid-pass and is transparent at both ends.
                val fade = ObjectAnimator.ofFloat(
                    sheenView,
                    View.ALPHA,
                    0f,
                    0.95f,
                    0f
                ).apply {
                    duration = 620L
                    startDelay = 90L
                    interpolator = sweepInterpolator
                }
                AnimatorSet().apply {
                    playTogether(sweep, fade)
                    // The set is never stored. This listener, created with action 0, is the only
                    // follow-up once the sweep finishes.
                    addListener(GuideCardAnimatorListener(cardViews, 0))
                    start()
                }
            }

            // 带货主播页：选中动作模板并同步到 ViewModel。
            4 -> {
                val activity = activity as PelraVikSaleAnchorActivity
                val templateId = data as Int?
                activity.templateSelected = true
                val position = activity.mActionTemplateAdapter.indexOfTemplate(templateId ?: 0)
                activity.viewModel.selectActionTemplate(templateId ?: 0, position)
            }

            // 到店主播页：更新形象列表，标记结果已变化，并为当前形象重新加载皮肤。
            5 -> {
                val activity = activity as PelraVikStoreVisitVideoActivity
                @Suppress("UNCHECKED_CAST")
                val list = data as List<UserIpImage>
                activity.viewModel.setUserIpImages(list)
                val intent = Intent()
                intent.putExtra("extra_result_user_ip_images_changed", true)
                // The result is set again on every list update, so the latest update wins. It
                // carries only the changed flag, never the list itself.
                activity.setResult(Activity.RESULT_OK, intent)
                val image = activity.viewModel.currentUserIpImage()
                // Skins reload only when a current image exists. With no image, the skins that
                // were loaded before are left as they are.
                if (image != null) {
                    activity.viewModel.loadUserIpSkins(image)
                }
            }

            // 作品页：更新列表后刷新作品。
            6 -> {
                val activity = activity as PelraVikUserIpWorksActivity
                @Suppress("UNCHECKED_CAST")
                val list = data as List<MyWorks>
                activity.viewModel.setWorksList(list)
                // The list goes into the ViewModel before loadWorks(true) runs, so the reload sees
                // the new list.
                activity.loadWorks(true)
            }

            // 作品页：按作品 ID 刷新其状态。
            else -> {
                // Any action code above 6 reaches this branch, so it must receive a MyWorks
                // payload.
                val activity = activity as PelraVikUserIpWorksActivity
                val works = data as MyWorks
                activity.viewModel.refreshWorksStatus(
                    listOf(works.id.toString()),
                    works.isCreateFailed()
                )
            }
        }
    }
}
