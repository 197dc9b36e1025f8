/*
 * Callback for a tap on one of a dialog's buttons (confirm, cancel or close); the dialog has
 * already dismissed itself when onClick runs.
 */
package listener

fun interface OnDialogClickListener {
    fun onClick()
}
