/*
 * A long press on an example page's description copies its text and says so; a blank description
 * copies nothing.
 */
package com.yt.aispeed.feature.example

import android.view.View
import app.util.CommonUtils
import com.blankj.utilcode.util.ClipboardUtils

class ExampleLongClickListener(
    private val fragment: ExampleVideoImagePagerFragment,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (fragment.binding?.tvContentDescription?.text?.toString() ?: "")
            .takeUnless { it.isBlank() }
            ?.let { content ->
                ClipboardUtils.copyText(content)
                CommonUtils.showToast("\u590d\u5236\u6210\u529f")
            }
        return true
    }
}
