/*
 * Callback telling a listener whether its screen is now visible in the foreground.
 */
package app.util

interface ForegroundListener {

    /**
     * 界面可见状态
     *
     * @param isForeground  是否前台可见
     */
    fun foregroundBackgroundNotify(isForeground: Boolean)

}
