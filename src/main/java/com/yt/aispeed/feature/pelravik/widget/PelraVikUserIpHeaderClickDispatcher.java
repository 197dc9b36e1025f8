/*
 * Routes clicks from the user IP header view to one of four handlers according to the click
 * action's ordinal: 0 avatar, 1 image, 2 replace and 3 delete. The handler fields are public and
 * set by the owner. Each handler gets the clicked view and its UserIpImage, and a click whose
 * handler is unset does nothing.
 */
package com.yt.aispeed.feature.pelravik.widget;

import com.yt.aispeed.data.entity.pelravik.UserIpImage;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

public final class PelraVikUserIpHeaderClickDispatcher implements PelraVikUserIpHeaderView.OnUserIpHeaderClickListener {
    /**
     * Any of these handlers may be left null; a null handler makes its action a silent no-op.
     */
    public Function2 onAvatarClick;
    public Function2 onDeleteClick;
    public Function2 onImageClick;
    public Function2 onReplaceClick;

    @Override // com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpHeaderView.OnUserIpHeaderClickListener
    public void onClick(PelraVikUserIpHeaderView view, UserIpImage userIpImage, PelraVikUserIpHeaderView.ClickAction action) {
        // The checks are nested from ordinal 0 outwards, so each action reaches exactly one
        // handler.
        int ordinal = action.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        Function2 deleteHandler = this.onDeleteClick;
                        if (deleteHandler != null) {
                            deleteHandler.invoke(view, userIpImage);
                            return;
                        }
                        return;
                    }
                    // An ordinal outside 0 to 3 has no branch and throws here rather than being
                    // ignored.
                    throw new NoWhenBranchMatchedException();
                }
                Function2 replaceHandler = this.onReplaceClick;
                if (replaceHandler != null) {
                    replaceHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            }
            Function2 imageHandler = this.onImageClick;
            if (imageHandler != null) {
                imageHandler.invoke(view, userIpImage);
                return;
            }
            return;
        }
        Function2 avatarHandler = this.onAvatarClick;
        if (avatarHandler != null) {
            avatarHandler.invoke(view, userIpImage);
        }
    }
}
