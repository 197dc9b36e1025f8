/*
 * Runnable that a closing preview popup runs once it has gone (dismissWith), built from the
 * popup's owner, the item the popup showed and a code. Code 6 is the template picker's "use this
 * template": ModelDataActivity hands the template back to the page that opened it as
 * result_template (read with parseResultTemplate) and closes.
 */
package androidx.media3.exoplayer.video.spherical

import android.app.Activity
import android.content.Intent
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity

class c_2(private val owner: Any, private val item: Any?, val code: Int) : Runnable {
    override fun run() {
        // Code 6 is the only one built; its owner is the picker page and its item the template.
        val activity = owner as ModelDataActivity
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_template", item as ActionVideoTemplate))
        activity.finish()
    }
}
