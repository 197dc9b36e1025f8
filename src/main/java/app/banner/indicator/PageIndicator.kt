/*
 * Contract for an indicator that receives page count, current position, scroll offsets and resets.
 */
package app.banner.indicator

interface PageIndicator {
    fun onIndicatorReset()
    fun onPageSelected(position: Int)
    fun onPageScrolled(positionOffset: Float,thumbTranOffset:Int)
    fun setTotalCount(count:Int)
    fun setCurrentIndex(position: Int)
}
