/*
 * Click handler that dismisses the cancel-subscribe dialog, passing dismissWith a
 * CancelAlipayRunnable for the stored agreement id.
 */
package com.yt.aispeed.feature.renewal

import com.yt.aispeed.feature.renewal.dialog.RenewalCancelSubscribeDialog

class RenewalRetainCallback(
    private val activity: RenewalManagementActivity,
    private val agreementId: String
) : (Any?, Any?) -> Any? {
    override fun invoke(view: Any?, dialog: Any?): Any? {
        (dialog as RenewalCancelSubscribeDialog).dismissWith(CancelAlipayRunnable(activity, agreementId))
        return Unit
    }
}
