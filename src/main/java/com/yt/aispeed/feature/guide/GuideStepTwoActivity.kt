/*
 * Shows a single-choice guide question. Its three options behave as a group, and the chosen
 * option's label is stored under step_two in the map step one passed. The next button opens
 * GuideStepThreeActivity with that map. Opening the screen logs a view event and stores the
 * guidance-complete flag in MMKV.
 */
package com.yt.aispeed.feature.guide

import android.content.Intent
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import app.databinding.GuideStep2Binding
import app.ui2.setDebouncedClickListener
class GuideStepTwoActivity : BaseActivity<GuideStep2Binding, HiltEntryViewModel>() {
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.textColorPrimary)
            .init()
    }

    companion object {
        private const val INITIAL_STEP = 0
    }

    var currentStep = INITIAL_STEP + 1

    override fun GuideStep2Binding.initView() {
        AnalyticsReporter.reportEvent("speed_newUserGuide_one_view")
        MMKV.defaultMMKV().encode("sp_key_complete_guidance", true)
        // The first option starts out selected, and its label is stored under step_two so that
        // pressing Next without a tap sends that option.
        tv1.isSelected = true
        // Step one's answers come in the "map" extra; each option's tap overwrites its step_two entry
        // and Next passes the map on to step three.
        val map = intent.getSerializableExtra("map") as HashMap<String, String>
        map["step_two"] = tv1.text.toString()
        // Each listener selects its own view and clears the other two, which keeps exactly one
        // option selected.
        tv1.setDebouncedClickListener(GuideTypeSelectListener(this, this@GuideStepTwoActivity, map, 0))
        tv2.setDebouncedClickListener(GuideTypeSelectListener(this, this@GuideStepTwoActivity, map, 1))
        tv3.setDebouncedClickListener(GuideTypeSelectListener(this, this@GuideStepTwoActivity, map, 2))
        nextTv.setDebouncedClickListener(GuideNavClickListener(this@GuideStepTwoActivity, map, 1))
    }

    override fun initObserve() {
    }

    override fun initRequestData() = Unit
}
