/*
 * Handles a tap on one of three purpose options in step two: only the tapped view is marked
 * selected, the option's number 1–3 goes into the activity's currentStep, which
 * GuideNavClickListener checks against -1, and the option's label is stored in the map under
 * step_two.
 */
package com.yt.aispeed.feature.guide

import android.view.View
import app.databinding.GuideStep2Binding

class GuideTypeSelectListener(
    val binding: GuideStep2Binding,
    val activity: GuideStepTwoActivity,
    val map: HashMap<String, String>,
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                binding.tv1.isSelected = true
                binding.tv2.isSelected = false
                binding.tv3.isSelected = false
                activity.currentStep = 1
                map["step_two"] ="自媒体创作"
            }

            1 -> {
                binding.tv1.isSelected = false
                binding.tv2.isSelected = true
                binding.tv3.isSelected = false
                activity.currentStep = 2
                map["step_two"] ="AI兴趣爱好"
            }

            else -> {
                // Reached for every index except 0 and 1, so any other value selects the third
                // option.
                binding.tv1.isSelected = false
                binding.tv2.isSelected = false
                binding.tv3.isSelected = true
                activity.currentStep = 3
                map["step_two"] ="其他"
            }

        }
    }
}
