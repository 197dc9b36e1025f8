/*
 * Text styling helpers for the confirmation and alert dialogs. Each sets one thing on a TextView:
 * letter and line spacing, line spacing with a multiplier, gravity, extra vertical padding, layout
 * margins, a bold or italic style, a shadow colour or radius. A value of -1 (the dialogs' "not
 * set") leaves that property as the layout has it.
 */
package app.util2

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

object TextViewUtils {

    // letterSpacing in px, turned into ems of the current text size; lineSpacingExtra in px.
    fun applySpacing(textView: TextView, letterSpacing: Float, lineSpacingExtra: Float) {
        if (letterSpacing != -1f && textView.textSize > 0f) {
            textView.letterSpacing = letterSpacing / textView.textSize
        }
        if (lineSpacingExtra != -1f) {
            textView.setLineSpacing(lineSpacingExtra, textView.lineSpacingMultiplier)
        }
    }

    fun setLineSpacing(textView: TextView, extra: Float, multiplier: Float) {
        textView.setLineSpacing(
            if (extra != -1f) extra else textView.lineSpacingExtra,
            if (multiplier != -1f) multiplier else textView.lineSpacingMultiplier
        )
    }

    fun applyGravity(textView: TextView, gravity: Int) {
        if (gravity != -1) textView.gravity = gravity
    }

    fun setGravity(textView: TextView, gravity: Int) = applyGravity(textView, gravity)

    // Adds extraSpace px of padding above and below the text.
    fun applyExtraSpace(textView: TextView, extraSpace: Int) {
        if (extraSpace == -1) return
        textView.setPadding(textView.paddingLeft, extraSpace, textView.paddingRight, extraSpace)
    }

    // Horizontal margins left and right, vertical margins top and bottom, in px.
    fun setMargins(textView: TextView, horizontal: Float, vertical: Float) {
        val params = textView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (horizontal != -1f) {
            params.leftMargin = horizontal.toInt()
            params.rightMargin = horizontal.toInt()
        }
        if (vertical != -1f) {
            params.topMargin = vertical.toInt()
            params.bottomMargin = vertical.toInt()
        }
        textView.layoutParams = params
    }

    // style is a Typeface style: Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC.
    fun setTextStyle(textView: TextView, style: Int) {
        if (style != -1) textView.setTypeface(Typeface.create(textView.typeface, style), style)
    }

    fun setShadowColor(textView: TextView, color: Int) {
        textView.setShadowLayer(textView.shadowRadius, textView.shadowDx, textView.shadowDy, color)
    }

    fun setShadowRadius(textView: TextView, radius: Int) {
        if (radius == -1) return
        textView.setShadowLayer(radius.toFloat(), textView.shadowDx, textView.shadowDy, textView.shadowColor)
    }
}
