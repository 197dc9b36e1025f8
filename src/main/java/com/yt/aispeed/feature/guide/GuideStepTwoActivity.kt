/*
 * Shows a single-choice guide question. Its three options behave as a group, and the chosen
 * option's text is stored in a map under step_one. The next button opens GuideStepThreeActivity
 * with that map. Opening the screen logs a view event and stores the guidance-complete flag in
 * MMKV.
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
        // The first option starts out selected, but the map stays empty until a tap, so pressing
        // Next without a tap sends no step_one entry.
        tv1.isSelected = true
        // All four listeners share this map, so each tap overwrites the same step_one entry and
        // Next sends the most recent choice.
        val map = hashMapOf<String, Any>()
        // Each handler selects its own view and clears the other two, which keeps exactly one
        // option selected.
        tv1.setDebouncedClickListener {
            tv1.isSelected = true
            tv2.isSelected = false
            tv3.isSelected = false
            map["step_one"] = tv1.text
        }
        tv2.setDebouncedClickListener {
            tv2.isSelected = true
            tv1.isSelected = false
            tv3.isSelected = false
            map["step_one"] = tv2.text


        }
        tv3.setDebouncedClickListener {
            tv3.isSelected = true
            tv2.isSelected = false
            tv1.isSelected = false
            map["step_one"] = tv3.text

        }
        // The map is passed as the "map" extra, which GuideStepThreeActivity casts back to a
        // HashMap.
        nextTv.setDebouncedClickListener {
            startActivity(
                Intent(
                    this@GuideStepTwoActivity, GuideStepThreeActivity::class.java
                ).putExtra("map", map)
            )
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() = Unit
}
