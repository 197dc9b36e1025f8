/*
 * The picture selector's permission-explanation banner: while the system permission dialog is
 * up, onPermissionDescription adds a text banner saying why the permission is asked to the top
 * of the picker's root view, and onDismiss removes it again. Both find the banner by the view tag
 * TAG_EXPLAIN_VIEW. Moved out of CompatHelper (its kind 19), which stays out of the build.
 */
package app.compat

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.widget.MediumBoldTextView
import com.yt.aispeed.R

class PermissionExplainListener : OnPermissionDescriptionListener {
    /**
     * Finds the banner added by onPermissionDescription through its shared tag; requireView throws
     * if the fragment has no view.
     */
    override fun onDismiss(fragment: Fragment) {
        val group = fragment.requireView() as ViewGroup
        group.removeView(group.findViewWithTag<View>("TAG_EXPLAIN_VIEW"))
    }

    /**
     * Adds a banner only when the root view is a ViewGroup. Only the first requested permission
     * picks the text: camera first, then audio recording, and the storage text for anything else.
     * An empty array throws on permissionArray[0].
     */
    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        val view = fragment.requireView()
        if (view is ViewGroup) {
            val horizontalPadding = DensityUtil.dip2px(view.context, 10.0f)
            val verticalPadding = DensityUtil.dip2px(view.context, 15.0f)
            val textView = MediumBoldTextView(view.context)
            textView.tag = "TAG_EXPLAIN_VIEW"
            textView.setTextSize(14.0f)
            textView.setTextColor(Color.parseColor("#333333"))
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val title: String
            val description: String
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                title = "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                description = "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u7528\u6237app\u7528\u4e8e\u62cd\u7167/\u5f55\u89c6\u9891"
            } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
                title = "\u5f55\u97f3\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                description = "\u5f55\u97f3\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u7528\u6237app\u7528\u4e8e\u91c7\u96c6\u58f0\u97f3"
            } else {
                title = "\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                description = "\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u7528\u6237app\u5199\u5165/\u4e0b\u8f7d/\u4fdd\u5b58/\u8bfb\u53d6/\u4fee\u6539/\u5220\u9664\u56fe\u7247\u3001\u89c6\u9891\u3001\u6587\u4ef6\u7b49\u4fe1\u606f"
            }
            // The title at the start of the text is drawn larger and darker
            val length = title.length
            // Each description begins with its title text, so spanning 0 to title.length styles
            // exactly that heading.
            val builder = SpannableStringBuilder(description)
            builder.setSpan(AbsoluteSizeSpan(DensityUtil.dip2px(view.context, 16.0f)), 0, length, 17)
            builder.setSpan(ForegroundColorSpan(-13421773), 0, length, 17)
            textView.text = builder
            textView.background = view.context.getDrawable(R.drawable.bg_white_r15)
            val params = ConstraintLayout.LayoutParams(-1, -2)
            // Pinned to the top of the root and its left edge; a root with no id (-1) is given as
            // 0, the parent.
            params.topToTop = if (view.id != -1) view.id else 0
            params.leftToLeft = 0
            params.leftMargin = horizontalPadding
            params.rightMargin = horizontalPadding
            view.addView(textView, params)
        }
    }
}
