/*
 * Runnable handed to a dialog's dismissWith: once the dialog has closed it runs the stored
 * callback. ConfirmDialogDismissAction builds it with or without a case code; the code only names
 * the call site, every case runs the callback once.
 */
package com.yt.aispeed.feature.pelravik

class DismissWithCallback(
    private val callback: () -> Any?,
    val caseIndex: Int = 0,
) : Runnable {
    override fun run() {
        callback()
    }
}
