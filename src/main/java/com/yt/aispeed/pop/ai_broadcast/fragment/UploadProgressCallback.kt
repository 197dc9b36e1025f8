/*
 * Turns upload byte counts into a fraction from 0 to 1 and animates the fragment's progress ring
 * toward it on the ring's handler.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.util.Log

class UploadProgressCallback(
    val fragment: TimbreReproductionStepThreeFragment
) : (Long, Long) -> Unit {

    override fun invoke(uploaded: Long, total: Long) {

        Log.d("UploadProgress", "Uploaded: $uploaded / $total")

        // For example, 300 of 1200 bytes gives 0.25. Uploaded above total caps at 1, and a total
        // of 0 gives 0 instead of dividing by zero.
        val progress = if (total > 0) {
            (uploaded.coerceAtMost(total).toFloat() / total.toLong()).coerceIn(0f, 1f)
        } else 0f

        Log.d("UploadProgress", "进度: ${progress * 100}%")

        val circleProgress = fragment.binding!!.circleProgress
        circleProgress.progressHandler.post { circleProgress.setEndValueAnim(progress) }
    }
}
