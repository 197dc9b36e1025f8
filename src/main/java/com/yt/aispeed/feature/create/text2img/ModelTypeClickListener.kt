/*
 * Applies one of three generation modes when its view is tapped: index 0 sets model "1", index 1
 * sets "2", and any other index sets "3". Each tap also updates the label and marks exactly one of
 * the three option layouts as selected. The activity reads model only later, when the confirm
 * button builds its result.
 */
package com.yt.aispeed.feature.create.text2img

import android.view.View
import app.databinding.SelectModelBinding

class ModelTypeClickListener(
    private val binding: SelectModelBinding,
    private val activity: SelectModelActivity,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Example: a listener built with index 5 behaves like index 2 and selects the body option.
        when (index) {
            0 -> { // 智能参考
                binding.tvMode.setText("智能参考")
                binding.llIntelligentReference.setSelected(true)
                binding.llKeepFace.setSelected(false)
                binding.llKeepBody.setSelected(false)
                // 更新activity的model值
                activity.model = "1"
            }
            1 -> { // 保持人脸
                binding.tvMode.setText("保持人脸")
                binding.llIntelligentReference.setSelected(false)
                binding.llKeepFace.setSelected(true)
                binding.llKeepBody.setSelected(false)
                // 更新activity的model值
                activity.model = "2"
            }
            else -> { // 保持主体
                binding.tvMode.setText("保持主体")
                binding.llIntelligentReference.setSelected(false)
                binding.llKeepFace.setSelected(false)
                binding.llKeepBody.setSelected(true)
                // 更新activity的model值
                activity.model = "3"
            }
        }
    }
}
