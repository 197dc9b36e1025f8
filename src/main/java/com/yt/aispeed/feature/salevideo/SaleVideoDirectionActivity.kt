/*
 * Lists the sale-video feature variants as cover cards and sends a tapped card to its feature
 * screen, passing along the route parameter this screen was started with. start puts the optional
 * parameter into the intent under key_feature_route_param. initView reads it back, falling back to
 * a default for GENERAL_SALE_ENTRY, then reports a view event, sets up a vertical list and fills
 * it with a fixed set of four cards. The click handler reads routeParam, so it depends on initView
 * having set that value first.
 */
package com.yt.aispeed.feature.salevideo

import app.picker.AnimatedImageDelegate
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils.dpToPx
import app.model.CoverItem
import app.databinding.ActivitySaleVideoDirectionBinding

class SaleVideoDirectionActivity : BaseActivity<ActivitySaleVideoDirectionBinding, SaleVideoBaseViewModel>() {
    private val viewModel by viewModels<SaleVideoBaseViewModel>()
    val adapter by lazy { AnimatedImageDelegate() }
    /**
     * Null until initView resolves it from the intent, and then passed unchanged to every
     * navigation call.
     */
    var routeParam: FeatureRouteParam? = null

    companion object Starter {
        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null) {
            Intent(context, SaleVideoDirectionActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                ActivityUtils.startActivity(this)
            }
        }
    }

    override fun ActivitySaleVideoDirectionBinding.initView() {
        routeParam = FeatureRouter.getFeatureRouteParamOrDefault(intent, FeatureType.GENERAL_SALE_ENTRY)
        SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.DirectionView)
        mBinding.titleBar.setLeftImageViewOnClickListener(FinishActivityClickListener(this@SaleVideoDirectionActivity, 1))
        mBinding.sceneRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Puts 15 dp of spacing, converted to pixels, between the cover cards and adds no
            // divider drawing.
            addItemDecoration(LinearItemDecoration.createSpacingOnly(dpToPx(15f)))
            adapter = this@SaleVideoDirectionActivity.adapter
        }
        // Creates the lazily provided view model
        viewModel
        // Only the story card supplies an animation drawable. The other three pass 0 in that slot.
        adapter.submitList(
            listOf(
                CoverItem(
                    FeatureType.STORY_SALE_VIDEO,
                    R.drawable.bg_sale_video_direction_story,
                    R.drawable.anim_sale_video_direction_story,
                ),
                CoverItem(FeatureType.SALE_HOT_REPLICA, R.drawable.bg_sale_video_direction_hot_replica, 0),
                CoverItem(FeatureType.SINGING_SALE_VIDEO, R.drawable.bg_sale_video_direction_singing, 0),
                CoverItem(FeatureType.SALE_VIDEO, R.drawable.bg_sale_video_direction_general, 0),
            )
        )
        // Each card's own featureType picks the destination screen, while the routing parameter is
        // the same for every card.
        adapter.setOnItemClickListener(SaleVideoClickHandler(this@SaleVideoDirectionActivity, 1))
    }

    /**
     * Nothing needs observing or loading, because the list content is fixed in code.
     */
    override fun initObserve() = Unit

    override fun initRequestData() = Unit

    /**
     * Places the status bar over the title bar with light icons and uses windowBackground as the
     * navigation bar color.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .titleBar(mBinding.titleBar)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }
}
