/*
 * The Toaster style set in CommonApplication: a centred white 15 sp TextView with 35/16 dp
 * padding on a 90% black background with 12 dp corners, raised 3 dp. (The same view as
 * OaidClient's IToastStyle branch, type 20.)
 */
package com.drasalio.android.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.toast.config.IToastStyle

class RoundedToastStyle : IToastStyle<TextView> {

    override fun createView(context: Context): TextView {
        val metrics = context.resources.displayMetrics
        val textView = TextView(context)
        textView.id = android.R.id.message
        textView.gravity = Gravity.CENTER
        // -1 is 0xFFFFFFFF, which is opaque white.
        textView.setTextColor(-1)
        // The sp value is converted to pixels and set in COMPLEX_UNIT_PX, so it follows the user's
        // font scale without being scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, metrics))
        val paddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, metrics).toInt()
        val paddingVertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val drawable = GradientDrawable()
        // Alpha 0xE6 is 230 of 255, so the black is about 90% opaque.
        drawable.setColor(0xE6000000.toInt())
        drawable.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics)
        textView.background = drawable
        textView.z = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics)
        return textView
    }
}
