/*
 * Routes clicks from the user IP skin header view to six optional handlers by the action's
 * ordinal, 0 to 5. Five handlers receive the view and its UserIpImage; the skin handler receives
 * the view and the PelraVikUserIpSkin instead. Handlers are public fields that the owner sets, and
 * an unset handler turns its click into a no-op.
 */
package com.yt.aispeed.feature.pelravik.widget;

import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin;
import com.yt.aispeed.data.entity.pelravik.UserIpImage;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

public final class PelraVikUserIpSkinHeaderClickDispatcher implements PelraVikUserIpSkinHeaderView.OnUserIpSkinHeaderClickListener {
    /**
     * These are handlers that take two arguments, and any of them may be null. Only onSkinClick
     * gets the skin; the rest get the image.
     */
    public Function2 onAvatarClick;
    public Function2 onDeleteClick;
    public Function2 onImageClick;
    public Function2 onReplaceClick;
    public Function2 onSkinClick;
    public Function2 onSkinImageClick;

    @Override // com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView.OnUserIpSkinHeaderClickListener
    public void onClick(PelraVikUserIpSkinHeaderView view, UserIpImage userIpImage, PelraVikUserIpSkin pelraVikUserIpSkin, PelraVikUserIpSkinHeaderView.ClickAction action) {
        // Case numbers follow the ClickAction ordinals. Ordinals 0 to 3 match the plain header
        // dispatcher's order, and 4 and 5 add the skin-image and skin actions.
        switch (action.ordinal()) {
            case 0:
                Function2 avatarHandler = this.onAvatarClick;
                if (avatarHandler != null) {
                    avatarHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            case 1:
                Function2 imageHandler = this.onImageClick;
                if (imageHandler != null) {
                    imageHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            case 2:
                Function2 replaceHandler = this.onReplaceClick;
                if (replaceHandler != null) {
                    replaceHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            case 3:
                Function2 deleteHandler = this.onDeleteClick;
                if (deleteHandler != null) {
                    deleteHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            case 4:
                // The skin-image action still passes the UserIpImage, not the skin, and it is not
                // gated on the skin being present.
                Function2 skinImageHandler = this.onSkinImageClick;
                if (skinImageHandler != null) {
                    skinImageHandler.invoke(view, userIpImage);
                    return;
                }
                return;
            case 5:
                // The skin handler receives the skin itself, and only when one is present.
                if (pelraVikUserIpSkin == null) {
                    return;
                }
                Function2 skinHandler = this.onSkinClick;
                if (skinHandler != null) {
                    skinHandler.invoke(view, pelraVikUserIpSkin);
                    return;
                }
                return;
            default:
                // Any ordinal above 5 has no case and throws instead of being silently dropped.
                throw new NoWhenBranchMatchedException();
        }
    }
}
