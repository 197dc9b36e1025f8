/*
 * Callback that is given a view once it is ready.
 */
package keyboard

import android.view.View

interface ViewReadyListener {
    fun onViewReady(view: View)
}
