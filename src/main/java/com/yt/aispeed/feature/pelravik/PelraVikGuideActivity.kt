/*
 * Entry of the AI avatar ("IP image") feature: an intro page whose four text lines come in one
 * after another (blur and weight fading out, shadow pulsing), with a breathing start button and a
 * slow parallax on the background; a sheen sweeps over each line's card as it comes in. The start button opens the avatar direction page with this
 * screen's route param; the close button leaves. The animations (GuideActivityAnimationRunnable)
 * are stored here and cancelled when the screen goes.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.PathInterpolator
import app.databinding.ActivityPelraVikGuideBinding
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PelraVikGuideActivity : BaseActivity<ActivityPelraVikGuideBinding, SaleVideoBaseViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null) {
            Intent(context, PelraVikGuideActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                ActivityUtils.startActivity(this)
            }
        }
    }

    val easeInOutInterpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
    val cardSweepInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)

    /** Start button sheen, background parallax and start button pulse. */
    var guideAnimator: Animator? = null
    var animatorSet: AnimatorSet? = null
    var startButtonAnimatorSet: AnimatorSet? = null
    var guideContentJob: Job? = null

    var routeParam: FeatureRouteParam? = null

    override fun ActivityPelraVikGuideBinding.initView() {
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_FACTORY)
        guideCloseIv.setOnClickListener { finish() }
        guideStartButton.setOnClickListener {
            PelraVikDirectionActivity.start(this@PelraVikGuideActivity, routeParam)
            finish()
        }
        val lines = listOf(
            GuideLineItem(guideLineTopContainer, guideLineTopText, guideLineTopSheenView),
            GuideLineItem(guideLineMiddleContainer, guideLineMiddleText, guideLineMiddleSheenView),
            GuideLineItem(guideLineBottomContainer, guideLineBottomText, guideLineBottomSheenView),
            GuideLineItem(guideLineFourthContainer, guideLineFourthText, guideLineFourthSheenView),
        )
        lines.forEach { it.container.alpha = 0f; it.textView.alpha = 0f }
        guideContentFrame.post(GuideActivityAnimationRunnable(this@PelraVikGuideActivity, 1))
        guideBackgroundVideoView.post(GuideActivityAnimationRunnable(this@PelraVikGuideActivity, 2))
        guideStartButton.post(GuideActivityAnimationRunnable(this@PelraVikGuideActivity, 3))
        ActivityUpdateRunnable(this@PelraVikGuideActivity, lines, 0).run()
    }

    /** Brings the text lines in one after another, 260 ms apart. */
    suspend fun playGuideContentAnimation(lines: List<*>) {
        for (item in lines) {
            val line = item as GuideLineItem
            line.container.alpha = 1f
            val fade = ObjectAnimator.ofFloat(line.textView, View.ALPHA, 0f, 1f)
            val blur = ValueAnimator.ofFloat(12f, 0f).apply {
                addUpdateListener(FontWeightAnimatorUpdateListener(line.textView))
            }
            val shadow = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(GuideShadowUpdateListener(ArgbEvaluator(), line.textView))
            }
            AnimatorSet().apply {
                playTogether(fade, blur, shadow)
                duration = 700L
                interpolator = easeInOutInterpolator
                start()
            }
            // The sheen sweeps over the line's card once the card has been laid out.
            line.container.post(ActivityUpdateRunnable(GuideCardViews(line.container, line.sheenView), this))
            delay(260L)
        }
    }

    override fun initObserve() = Unit

    override fun initRequestData() = Unit

    override fun onDestroy() {
        guideContentJob?.cancel()
        guideAnimator?.cancel()
        animatorSet?.cancel()
        startButtonAnimatorSet?.cancel()
        super.onDestroy()
    }
}
