/*
 * Dismisses a trial-screen dialog and, once dismissal finishes, runs the TrialDetailsDispatcher
 * action code paired with dialogId. The id selects both the dialog class the argument is cast to
 * and the dispatcher code, so each id must be used only with its matching dialog type or the cast
 * throws.
 */
package com.yt.aispeed.feature.generated.trial

import android.view.View
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.TrialLimitDialog
import com.yt.aispeed.pop.VideoExpirationDialog

class TrialDialogDismissHandler(
    private val activity: TrialDetailsActivity,
    private val dialogId: Int,
) : (View, Any) -> Unit {
    override fun invoke(view: View, dialog: Any) {
        // Pairs are fixed, for example id 3 casts to VideoExpirationDialog and dispatches code 0,
        // while id 4 uses the same dialog class with code 1.
        when (dialogId) {
            0 -> {
                (dialog as AlertCenterDialog).dismissWith(TrialDetailsDispatcher(activity, 5))
            }
            1 -> {
                (dialog as ConfirmCenterDialog).dismissWith(TrialDetailsDispatcher(activity, 4))
            }
            2 -> {
                (dialog as ConfirmCenterDialog).dismissWith(TrialDetailsDispatcher(activity, 6))
            }
            3 -> {
                (dialog as VideoExpirationDialog).dismissWith(TrialDetailsDispatcher(activity, 0))
            }
            4 -> {
                (dialog as VideoExpirationDialog).dismissWith(TrialDetailsDispatcher(activity, 1))
            }
            // Id 5 dispatches code 3. Any id outside 0 to 5 falls to else, which also casts to
            // TrialLimitDialog but dispatches code 2.
            5 -> {
                (dialog as TrialLimitDialog).dismissWith(TrialDetailsDispatcher(activity, 3))
            }
            else -> {
                (dialog as TrialLimitDialog).dismissWith(TrialDetailsDispatcher(activity, 2))
            }
        }
    }
}
