/*
 * A clickable span that expands its IconReadMoreTextView on tap. The empty updateDrawState keeps
 * the span from adding a link colour or an underline.
 */
package com.drasalio.android.common.widget.readmore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class CollapsedTextClickSpan(
    private val textView: IconReadMoreTextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.setExpanded(true)
    }

    override fun updateDrawState(ds: TextPaint) {
    }
}
