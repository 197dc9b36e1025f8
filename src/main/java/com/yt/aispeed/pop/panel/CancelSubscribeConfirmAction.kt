/*
 * Runs after a creation panel closes through its close button: type 0 tells the image-to-video
 * panel's host (PanelCallback.onClose), any other value the text-to-image panel's host
 * (GenerateCallback.onCancel).
 */
package com.yt.aispeed.pop.panel

import com.lxj.xpopup.impl.FullScreenPopupView

class CancelSubscribeConfirmAction(private val dialog: FullScreenPopupView, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (dialog as Img2VideoPanelDialog).panelCallback?.onClose()
            else -> (dialog as Text2ImgImagePanelDialog).generateCallback?.onCancel()
        }
    }
}
