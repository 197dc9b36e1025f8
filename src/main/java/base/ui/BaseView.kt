/*
 * Declares the three setup steps a screen runs, in order: bind the view, observe, request data.
 */
package base.ui

import androidx.viewbinding.ViewBinding
interface BaseView<VB: ViewBinding> {
    fun VB.initView()

    fun initObserve()

    fun initRequestData()
}
