/*
 * Consumer applied to MediaController.Listener objects. It forwards each listener, together with
 * the captured controller, to one of four MediaControllerImplBase routines. The variant set at
 * construction fixes the routine, so one instance notifies every listener the same way.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class q_2 implements Consumer {
    public final int variant;
    public final MediaControllerImplBase controller;

    public q_2(MediaControllerImplBase mediaControllerImplBase,
            int i) {
        this.variant = i;
        this.controller = mediaControllerImplBase;
    }

    @Override
    public final void accept(Object object) {
        int i = this.variant;
        MediaControllerImplBase mediaControllerImplBase = this.controller;
        MediaController.Listener listener = (MediaController.Listener) object;
        // Variant 0 goes to W0, 1 to L and 2 to H0. Variant 3, or any other value, goes to u.
        switch (i) {
            case 0:
                MediaControllerImplBase.W0(mediaControllerImplBase, listener);
                return;
            case 1:
                MediaControllerImplBase.L(mediaControllerImplBase, listener);
                return;
            case 2:
                MediaControllerImplBase.H0(mediaControllerImplBase, listener);
                return;
            default:
                MediaControllerImplBase.u(mediaControllerImplBase, listener);
                return;
        }
    }
}
