/*
 * Handles a guide navigation click according to step: step 0 gathers the selected step-one list
 * items into a map and opens step two, any other step forwards its map to step three, and either
 * branch shows a toast instead when nothing was chosen.
 */
package com.yt.aispeed.feature.guide

import android.content.Intent
import android.view.View
import app.guide.GuideItemAdapter
import com.yt.aispeed.data.entity.GuideFunctionBean
import app.databinding.GuideStep1Binding
import app.util.CommonUtils

/**
 * target and extra have no fixed type; their meaning depends on step, and a pair that does not
 * match step throws ClassCastException when the click happens.
 */
class GuideNavClickListener(
    val target: Any?,
    val extra: Any?,
    val step: Int
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        when (step) {
            0 -> {
                val binding = target as GuideStep1Binding
                val activity = extra as GuideStepOneActivity
                var sb: StringBuffer = StringBuffer()
                binding.rvList.adapter.let {
                    (it as GuideItemAdapter).items.filterIsInstance<GuideFunctionBean>().forEach { item ->
                        if (item.isSelect) {
                            // Every selected value gets a trailing comma, so selecting values a
                            // and b builds the string a,b, .
                            sb.append(item.value)
                            sb.append(",")
                        }
                    }
                }
                if (sb.isNotEmpty()) {
                    val map = HashMap<String, Any>()
                    map["step_one"] = sb
                    val intent = Intent(activity, GuideStepTwoActivity::class.java)
                    intent.putExtra("map", map)
                    activity.startActivity(intent)
                } else {
                    CommonUtils.showToast("请选择想使用的功能")
                }
            }

            else -> {
                val activity = target as GuideStepTwoActivity
                val map = extra as HashMap<String, Any>
                // -1 means no purpose has been chosen yet; GuideTypeSelectListener sets
                // currentStep to 1, 2 or 3.
                if (activity.currentStep != -1) {
                    val intent = Intent(activity, GuideStepThreeActivity::class.java)
                    intent.putExtra("map", map)
                    activity.startActivity(intent)
                } else {
                    CommonUtils.showToast("请选择使用目的")
                }
            }
        }

    }
}
