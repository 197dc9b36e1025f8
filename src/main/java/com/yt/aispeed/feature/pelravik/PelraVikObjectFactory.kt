/*
 * Shared no-argument function object that several screens hand to lazy() or to a panel's
 * pickImageCallback, the kind number telling the call sites apart. None of its callers reads a
 * value from it (the lazy properties built on kinds 14, 15, 17, 18, 19, 22 and 23 are never read),
 * and it captures nothing, so no kind has a screen to act on: invoking it only logs the kind.
 */
package com.yt.aispeed.feature.pelravik

import com.elvishew.xlog.XLog

class PelraVikObjectFactory(val kind: Int) : () -> Unit {

    override fun invoke() {
        XLog.d("PelraVikObjectFactory: kind $kind invoked")
    }
}
