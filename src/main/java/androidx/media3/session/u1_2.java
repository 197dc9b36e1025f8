/*
 * Runnable that stores three untyped arguments and a variant, then on run casts them to the types
 * the chosen routine needs. The six variants span the legacy library stub, the library session,
 * the session and the session stub. As a result, the meaning of each argument slot depends wholly
 * on the variant. A caller must pair each variant with arguments of matching types, because a
 * mismatch only shows up as a ClassCastException when run executes.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;

public final class u1_2 implements Runnable {
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public u1_2(Object arg1, Object arg2, Object arg3, int i) {
        this.variant = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Variants 0 to 4 are listed. Variant 5, or any other value, falls to the default, which
        // expects a session, a MediaItemsWithStartPositionPlayerTask and a
        // MediaItemsWithStartPosition in that order.
        switch (this.variant) {
            case 0:
                // Variant 0 expects the legacy stub, the caller and a String, all passed to c.
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = (MediaLibraryServiceLegacyStub) this.arg1;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.arg2;
                String str = (String) this.arg3;
                MediaLibraryServiceLegacyStub.c(mediaLibraryServiceLegacyStub, controllerInfo, str);
                return;
            case 1:
                // Variant 1 expects a future, a com.google.common.util.concurrent.a2_2 holder and
                // a MediaItem, in that slot order.
                ListenableFuture future = (ListenableFuture) this.arg1;
                com.google.common.util.concurrent.a2_2 resultHolder =
                        (com.google.common.util.concurrent.a2_2) this.arg2;
                MediaItem mediaItem = (MediaItem) this.arg3;
                MediaLibraryServiceLegacyStub.o(future, resultHolder, mediaItem);
                return;
            case 2:
                // Variant 2 has the same shape as variant 0, but the first slot must be the
                // library session rather than the legacy stub.
                MediaLibrarySessionImpl mediaLibrarySessionImpl = (MediaLibrarySessionImpl) this.arg1;
                MediaSession.ControllerInfo controllerInfo2 = (MediaSession.ControllerInfo) this.arg2;
                String str2 = (String) this.arg3;
                MediaLibrarySessionImpl.R(mediaLibrarySessionImpl, controllerInfo2, str2);
                return;
            case 3:
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.arg1;
                MediaSession.ControllerInfo controllerInfo3 = (MediaSession.ControllerInfo) this.arg2;
                // Variant 3 carries a Runnable in the third slot, which is passed to D with the
                // session and caller.
                Runnable runnable = (Runnable) this.arg3;
                MediaSessionImpl.D(mediaSessionImpl, controllerInfo3, runnable);
                return;
            case 4:
                MediaSessionImpl.MediaPlayPauseKeyHandler mediaPlayPauseKeyHandler =
                        (MediaSessionImpl.MediaPlayPauseKeyHandler) this.arg1;
                MediaSession.ControllerInfo controllerInfo4 = (MediaSession.ControllerInfo) this.arg2;
                KeyEvent keyEvent = (KeyEvent) this.arg3;
                // Variant 4 expects the play/pause key handler, the caller and the KeyEvent, in
                // that order.
                MediaSessionImpl.MediaPlayPauseKeyHandler.a(mediaPlayPauseKeyHandler, controllerInfo4, keyEvent);
                return;
            default:
                MediaSessionImpl mediaSessionImpl2 = (MediaSessionImpl) this.arg1;
                MediaSessionStub.MediaItemsWithStartPositionPlayerTask mediaItemsWithStartPositionPlayerTask =
                        (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.arg2;
                MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition =
                        (MediaSession.MediaItemsWithStartPosition) this.arg3;
                MediaSessionStub.d1(mediaSessionImpl2, mediaItemsWithStartPositionPlayerTask,
                        mediaItemsWithStartPosition);
                return;
        }
    }
}
