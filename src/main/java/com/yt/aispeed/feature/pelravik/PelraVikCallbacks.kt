/*
 * Zero-argument hooks that a screen hands to a shared panel for an event it has nothing of its own
 * to do for; kind names the hook. Kind 16 is the image-to-video panel's pick-image hook on the works
 * detail page (MyWorksDetailsCallbacks case 10): that page picks reference images through the
 * panel's size and reference-image callbacks, so the hook ends here.
 */
package com.yt.aispeed.feature.pelravik

class PelraVikCallbacks(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> return
            else -> return
        }
    }
}
