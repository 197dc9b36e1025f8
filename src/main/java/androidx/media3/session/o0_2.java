/*
 * Wraps a MediaControllerImplBase in a Runnable that later calls one of two of its static
 * routines, chosen by the variant fixed at construction.
 */
package androidx.media3.session;

public final class o0_2 implements Runnable {
    public final int variant;
    public final MediaControllerImplBase controller;

    public o0_2(MediaControllerImplBase stub,
            int i) {
        this.variant = i;
        this.controller = stub;
    }

    @Override
    public final void run() {
        // Variant 0 runs V, and any other value runs T.
        switch (this.variant) {
            case 0:
                MediaControllerImplBase.V(this.controller);
                return;
            default:
                MediaControllerImplBase.T(this.controller);
                return;
        }
    }
}
