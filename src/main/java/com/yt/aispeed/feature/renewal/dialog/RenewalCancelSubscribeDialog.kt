/*
 * Shows a centered popup with two buttons. The cancel button runs cancelCallback and the confirm
 * button runs retainCallback, and each then dismisses the popup. Both taps are wired in onCreate,
 * so the callbacks can be assigned at any time before the user taps. The top image is shown or
 * hidden by showIcon and can be replaced through iconResId.
 */
package com.yt.aispeed.feature.renewal.dialog

import android.content.Context
import android.view.View
import app.ui2.setDebouncedClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.feature.renewal.RenewalRetainCallback
import app.databinding.RenewalCancelSubscribeDialogBinding

class RenewalCancelSubscribeDialog @JvmOverloads constructor(
    context: Context,
    defStyle: Int = 0,
) : CenterPopupView(context) {

    var cancelCallback: ((View, RenewalCancelSubscribeDialog) -> Any?)? = null
    var retainCallback: RenewalRetainCallback? = null
    val showIcon: Boolean = true
    val iconResId: Int = -1


    private lateinit var binding: RenewalCancelSubscribeDialogBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_renewal_cancel_subscribe

    override fun getMaxWidth(): Int = (ScreenUtils.getScreenWidth())

    override fun onCreate() {
        super.onCreate()

        // The binding attaches to the popupImplView that the popup already holds, rather than
        // inflating the layout a second time.
        binding = RenewalCancelSubscribeDialogBinding.bind(popupImplView)

        binding.renewalCancelSubscribeCancelTv.setDebouncedClickListener {
            cancelCallback?.invoke(it, this)
            dismiss()
        }

        binding.renewalCancelSubscribeConfirmTv.setDebouncedClickListener {
            retainCallback?.invoke(it, this)
            dismiss()
        }

        binding.alertIvTopBg.apply {
            visibility = if (showIcon) View.VISIBLE else View.GONE
            // The value -1 means there is no custom image. If the resource fails to load, the
            // image is hidden instead of letting the popup crash.
            if (iconResId != -1) {
                try {
                    setImageResource(iconResId)
                } catch (e: Throwable) {
                    visibility = View.GONE
                }
            }
        }
    }
}
