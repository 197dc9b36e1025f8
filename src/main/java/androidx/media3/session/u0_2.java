/*
 * Consumer that notifies each MediaController.Listener. It passes the captured controller, two
 * flags and an integer to one of two MediaControllerImplBase routines. The variant is the last
 * constructor argument, after the integer value.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class u0_2 implements Consumer {
    public final int variant;
    public final MediaControllerImplBase controller;
    public final boolean flag1;
    public final boolean flag2;
    public final int value;

    /**
     * For example, u0_2(c, true, false, 7, 0) makes m1 receive c, true, false and 7 for every
     * listener.
     */
    public u0_2(MediaControllerImplBase mediaControllerImplBase,
            boolean z, boolean z2, int i, int i2) {
        this.variant = i2;
        this.controller = mediaControllerImplBase;
        this.flag1 = z;
        this.flag2 = z2;
        this.value = i;
    }

    @Override
    public final void accept(Object object) {
        int i = this.variant;
        MediaControllerImplBase mediaControllerImplBase = this.controller;
        boolean z = this.flag1;
        boolean z2 = this.flag2;
        int i2 = this.value;
        MediaController.Listener listener = (MediaController.Listener) object;
        // Only 0 chooses m1, and any other value chooses c0.
        switch (i) {
            case 0:
                MediaControllerImplBase.m1(mediaControllerImplBase, z, z2, i2, listener);
                return;
            default:
                MediaControllerImplBase.c0(mediaControllerImplBase, z, z2, i2, listener);
                return;
        }
    }
}
