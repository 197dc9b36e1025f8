/*
 * A clickable span that collapses its IconReadMoreTextView on tap by calling setExpanded with
 * false, and leaves the text paint untouched.
 */
package com.drasalio.android.common.widget.readmore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ExpandedTextClickSpan(
    private val textView: IconReadMoreTextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.setExpanded(false)
    }

    override fun updateDrawState(ds: TextPaint) {
        // no need to update the draw state of ClickableSpan
    }
}
