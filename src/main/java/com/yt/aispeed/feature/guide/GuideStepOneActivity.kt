/*
 * Shows a guide screen that lists four fixed function cards in a two-column grid; a tap selects or
 * clears a card, and the next button opens step two with the selected cards. Opening the screen
 * already stores the guidance-complete flag in MMKV, before the user does anything. The status bar is transparent with dark icons, and the observe
 * and request hooks do nothing.
 */
package com.yt.aispeed.feature.guide

import app.guide.GuideItemAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.GuideFunctionBean
import app.databinding.GuideStep1Binding
import decoration.GridSpacingDecoration
import app.ui2.setDebouncedClickListener
class GuideStepOneActivity : BaseActivity<GuideStep1Binding, HiltEntryViewModel>() {
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.textColorPrimary)
            .init()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    override fun GuideStep1Binding.initView() {
        // Written in initView, so simply reaching this screen counts as completed guidance;
        // GuideStepTwoActivity writes the same key.
        MMKV.defaultMMKV().encode("sp_key_complete_guidance", true)
        rvList.run {
            layoutManager = GridLayoutManager(this@GuideStepOneActivity, 2)
            // Horizontal and vertical spacing of 15 and 12 are each passed through SizeUtils.dp2px before
            // they reach the decoration.
            addItemDecoration(GridSpacingDecoration(SizeUtils.dp2px(15f), SizeUtils.dp2px(12f)))
            // The cards keep this fixed order; only the first has its last argument set to true.
            val list = arrayListOf(
                GuideFunctionBean(getDrawable(R.drawable.img_guide_1), "口播视频", 2, true),
                GuideFunctionBean(getDrawable(R.drawable.img_guide_2), "一键成片", 1, false),
                GuideFunctionBean(getDrawable(R.drawable.img_guide_3), "视频生成", 4, false),
                GuideFunctionBean(getDrawable(R.drawable.img_guide_4), "图片生成", 3, false),
            )
            val guideAdapter = GuideItemAdapter()
            guideAdapter.submitList(list, null)
            // A tap turns the card's selection on or off; GuideNavClickListener reads the selected cards.
            guideAdapter.setOnItemClickListener { _, _, position ->
                (guideAdapter.items[position] as GuideFunctionBean).run { isSelect = !isSelect }
                guideAdapter.notifyItemChanged(position)
            }
            adapter = guideAdapter
        }
        // Opens step two with the selected cards' values, or asks for a choice when none is selected.
        tvNext.setDebouncedClickListener(GuideNavClickListener(this, this@GuideStepOneActivity, 0))
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

}
