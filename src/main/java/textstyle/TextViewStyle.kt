/*
 * TextView settings that a dialog applies only when given: -1 (the dialogs' "not set" value)
 * leaves the layout's own line spacing, max lines or min lines in place.
 */
package textstyle

import android.widget.TextView

/** Sets the extra spacing and/or the multiplier; the one left at -1 keeps its current value. */
fun TextView.applyLineSpacing(extra: Float, multiplier: Float) {
    if (extra == -1f && multiplier == -1f) return
    setLineSpacing(
        if (extra != -1f) extra else lineSpacingExtra,
        if (multiplier != -1f) multiplier else lineSpacingMultiplier
    )
}

/** Sets the maximum line count when [lines] is positive. */
fun TextView.applyMaxLines(lines: Int) {
    if (lines > 0) maxLines = lines
}

/** Sets the minimum line count when [lines] is positive. */
fun TextView.applyMinLines(lines: Int) {
    if (lines > 0) minLines = lines
}
