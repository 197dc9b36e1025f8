/*
 * Small actions shared by the creation screens, chosen by kind: kind 4 is the pet-dance title bar's
 * "生成记录" (opens the generation records filtered to pet dance), kind 5 shows an error message
 * from a view model as a toast (an empty message shows nothing).
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils

class Img2VideoActionHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> GeneratedRecordsActivity.startGeneratedRecords((value as View).context, FeatureType.PET_DANCE)
            else -> (value as? String)?.let { CommonUtils.showToast(it) }
        }
        return Unit
    }
}
