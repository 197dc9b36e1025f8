/*
 * A clickable span that leaves the text paint untouched and throws NullPointerException whenever a
 * click reaches it.
 */
package com.drasalio.android.common.widget.readmore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ReadMoreUnresolvedSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        // no need to update the draw state of ClickableSpan
    }
}
