/*
 * Shows the typed length against a fixed limit in a counter view after every change, as two
 * colored spans: "12/" in light white and "500" dimmer. The limit is only displayed, not enforced.
 * The counter view is looked up on each change, and a change arriving without one is ignored.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class CountLimitTextWatcher(
    private val limit: Int,
    private val counter: () -> TextView?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val tvCount = counter() ?: return
        val ssb = SpannableStringBuilder()
        var start = ssb.length
        ssb.append((editable?.length ?: 0).toString())
        ssb.append("/")
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#ccffffff")), start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        start = ssb.length
        ssb.append(limit.toString())
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#80ffffff")), start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvCount.text = SpannedString(ssb)
    }
}
