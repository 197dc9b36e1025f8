/*
 * The two views of one guide line that the card sweep animates: the line's card (its frame) and
 * the sheen view that passes over it. ActivityUpdateRunnable's action 3 reads their widths and
 * moves the sheen; GuideCardAnimatorListener hides the sheen again once the sweep is over.
 */
package com.yt.aispeed.feature.pelravik

import android.view.View

class GuideCardViews(
    val cardView: View,
    val sheenView: View,
)
