/*
 * View lookups for the generated view bindings. Every lookup searches the given root view and its
 * descendants for the id and returns the first match, or null when the tree holds no view with
 * that id; the bindings check the result themselves and report the missing id. find,
 * findChildViewById, findChildView and findView are the same lookup under the names the bindings
 * use. logError writes a failure that a background task caught to the error log under a category
 * and a label. buildConventionText is the video-guidelines notice whose 《视频使用公约》 link opens the
 * convention page.
 */
package app.util2

import android.content.Context
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.yt.aispeed.feature.web.WebViewActivity

object ViewFinder {

    @JvmStatic
    fun <T : View> find(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun logError(context: Context?, category: String, label: String, e: Throwable) {
        Log.e(category, label, e)
    }

    @JvmStatic
    fun buildConventionText(): SpannedString = buildSpannedString {
        append("使用前请阅读并遵守")
        // The same page the trial screen's convention link opens.
        inSpans(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebView(widget.context, "视频使用公约", "http://www.agreement-site.example/agreement/video")
            }
        }) { append("《视频使用公约》") }
    }
}
