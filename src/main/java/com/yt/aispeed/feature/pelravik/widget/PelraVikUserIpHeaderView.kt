/*
 * Header of an avatar (user IP) screen showing one UserIpImage. Its taps are reported to the
 * listener set by the owner (usually a PelraVikUserIpHeaderClickDispatcher) together with the
 * shown image and which part was tapped; with no listener set a tap does nothing. A tap on the
 * header itself goes through DispatchClickListener (action 14) as a CONTAINER tap.
 */
package com.yt.aispeed.feature.pelravik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

class PelraVikUserIpHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The tapped part; the dispatcher reads the ordinal, so the order is fixed. */
    enum class ClickAction { CONTAINER, IMAGE, REPLACE, DELETE }

    fun interface OnUserIpHeaderClickListener {
        fun onClick(view: PelraVikUserIpHeaderView, userIpImage: UserIpImage?, action: ClickAction)
    }

    /** The image shown and passed with every click. */
    var userIp: UserIpImage? = null

    var listener: OnUserIpHeaderClickListener? = null

    init {
        setOnClickListener(DispatchClickListener(this, emptyArray(), this, 14))
    }
}
