/*
 * Closes the audio permission popup when clicked. Actions 0 and 1 call dismiss directly, and any
 * other action calls dismissWith with the popup's confirm action.
 */
package app.popup

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.pop.permission.audio.RequestAudioPerMissionPopup

// Click handler for the audio permission popup; the action selects how the popup is closed.
class PermissionDismissAction(
    val popup: BasePopupView,
    val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> popup.dismiss()
            1 -> popup.dismiss()
            else -> popup.dismissWith { (popup as? RequestAudioPerMissionPopup)?.confirm?.invoke() }
        }
    }
}
