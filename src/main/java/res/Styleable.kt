/*
 * Attribute sets of the common widgets. Each array is the declared styleable from res/values/attrs.xml;
 * the widgets read it by index, and the indices follow the attribute names' order in the declaration.
 */
package res

import com.yt.aispeed.R

object Styleable {
    @JvmField val CommonTitleBar: IntArray = R.styleable.CommonTitleBar
    @JvmField val RadiusView: IntArray = R.styleable.RadiusView
    @JvmField val RoundRectFrameLayout: IntArray = R.styleable.RoundRectFrameLayout
    @JvmField val RoundRectRelativeLayout: IntArray = R.styleable.RoundRectRelativeLayout
    @JvmField val CommonLoadingView: IntArray = R.styleable.CommonLoadingView
    @JvmField val CckRTextView: IntArray = R.styleable.CckRTextView
    @JvmField val CckREditText: IntArray = R.styleable.CckREditText
    @JvmField val FontWeightTextView: IntArray = R.styleable.FontWeightTextView
    @JvmField val FontWeightValueTextView: IntArray = R.styleable.FontWeightValueTextView
    @JvmField val maxHeightScrollView: IntArray = R.styleable.maxHeightScrollView
    @JvmField val ClearEditText: IntArray = R.styleable.ClearEditText
    @JvmField val NestedHorizontalRecyclerView: IntArray = R.styleable.NestedHorizontalRecyclerView
}
