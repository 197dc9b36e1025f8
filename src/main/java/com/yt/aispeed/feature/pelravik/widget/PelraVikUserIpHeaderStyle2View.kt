/*
 * Second style of the avatar (user IP) header showing one UserIpImage. A tap on the header goes
 * through DispatchClickListener (action 13) to handleClick, which reports it to the listener set
 * by the owner with the shown image; with no listener set a tap does nothing.
 */
package com.yt.aispeed.feature.pelravik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

class PelraVikUserIpHeaderStyle2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The tapped part. */
    enum class ClickAction { CONTAINER }

    fun interface OnUserIpHeaderStyle2ClickListener {
        fun onClick(view: PelraVikUserIpHeaderStyle2View, userIpImage: UserIpImage?, action: ClickAction)
    }

    /** The image shown and passed with every click. */
    var userIp: UserIpImage? = null

    var listener: OnUserIpHeaderStyle2ClickListener? = null

    init {
        setOnClickListener(DispatchClickListener(this, emptyArray(), this, 13))
    }

    fun handleClick(action: ClickAction) {
        listener?.onClick(this, userIp, action)
    }
}
