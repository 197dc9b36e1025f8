/*
 * Avatar (user IP) header that also shows the avatar's skins. Its taps are reported to the
 * listener set by the owner (usually a PelraVikUserIpSkinHeaderClickDispatcher) with the shown
 * image, the skin concerned (only for a skin tap) and which part was tapped; with no listener set
 * a tap does nothing. A tap on the header itself goes through DispatchClickListener (action 15)
 * to handleClick as a CONTAINER tap. Its add-skin button is the child with id userIpAddSkinButton.
 */
package com.yt.aispeed.feature.pelravik.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

class PelraVikUserIpSkinHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The tapped part; the dispatcher reads the ordinal, so the order is fixed. */
    enum class ClickAction { CONTAINER, IMAGE, REPLACE, DELETE, SKIN_IMAGE, SKIN }

    fun interface OnUserIpSkinHeaderClickListener {
        fun onClick(
            view: PelraVikUserIpSkinHeaderView,
            userIpImage: UserIpImage?,
            skin: PelraVikUserIpSkin?,
            action: ClickAction,
        )
    }

    /** The image shown and passed with every click. */
    var userIp: UserIpImage? = null

    var listener: OnUserIpSkinHeaderClickListener? = null

    init {
        setOnClickListener(DispatchClickListener(this, emptyArray(), this, 15))
    }

    /** Reports a tap on [action] to the listener with the shown image; no skin goes with it. */
    fun handleClick(action: ClickAction) {
        listener?.onClick(this, userIp, null, action)
    }

    /** Shows [image] as the header's avatar: it is the one passed with every click from now on. */
    fun bindUserIpImage(image: UserIpImage?) {
        userIp = image
    }

    /** The add-skin button that the screen's layout puts in the header; the skin guide points at it. */
    val addSkinButtonView: View get() = findViewById(R.id.userIpAddSkinButton)
}
