/*
 * Acts as several two-argument callbacks chosen by caseIndex. Cases 0 and 1 close an
 * AlertCenterDialog and then run DetailsDismissRunnable with the same index. The other cases open
 * SelectModelActivity for a reference image, and the result returns through
 * host.activityResultLauncher.
 */
package com.yt.aispeed.feature.generated.works

import android.view.View
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import com.yt.aispeed.pop.AlertCenterDialog

class MyWorksDialogCallbacks(
    private val activity: MyWorksDetailsActivity,
    private val caseIndex: Int,
) : (Any?, Any?) -> Unit {

    @Suppress("UNUSED_VARIABLE")
    override fun invoke(p1: Any?, p2: Any?) {
        val host = activity
        when (caseIndex) {
            0 -> {
                val button = p1 as View
                val dialog = p2 as AlertCenterDialog
                // Captures activity
                dialog.dismissWith(DetailsDismissRunnable(host, 0))
            }
            1 -> {
                val button = p1 as View
                val dialog = p2 as AlertCenterDialog
                // Captures activity
                dialog.dismissWith(DetailsDismissRunnable(host, 1))
            }
            // Case 2 comes from the text-to-image panel and the else branch from the
            // image-to-video panel's pick callback; both open the same screen.
            2 -> {
                val referItem = p1 as Txt2ImageGallaVelConfig
                val referurl = p2 as Int
                // Captures activity
                SelectModelActivity.startSelectModelActivity(
                    host,
                    referItem.path?: referItem.url.toString(),
                    referItem.modelName?:"",
                    false, null, referurl, host.activityResultLauncher)
            }
            else -> {
                val referItem = p1 as Txt2ImageGallaVelConfig
                val referurl = p2 as Int
                // Captures activity
                SelectModelActivity.startSelectModelActivity(
                    host,
                    referItem.path?: referItem.url.toString(),
                    referItem.modelName?:"",
                    false, null, referurl, host.activityResultLauncher)
            }
        }
    }
}
