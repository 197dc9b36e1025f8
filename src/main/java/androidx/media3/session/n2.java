/*
 * Defers one of two static MediaSessionLegacyStub routines so they can be posted as a Runnable.
 * The stub, the player wrapper and an integer variant are captured at construction, and the
 * variant picks the routine.
 */
package androidx.media3.session;

public final class n2 implements Runnable {
    public final int variant;
    public final MediaSessionLegacyStub stub;
    public final PlayerWrapper playerWrapper;

    public n2(MediaSessionLegacyStub stub,
            PlayerWrapper playerWrapper, int i) {
        this.variant = i;
        this.stub = stub;
        this.playerWrapper = playerWrapper;
    }

    @Override
    public final void run() {
        MediaSessionLegacyStub stub = this.stub;
        PlayerWrapper playerWrapper = this.playerWrapper;
        // Only variant 0 selects w. Every other value, such as 1 or -5, falls to l, so an
        // unexpected variant never throws.
        switch (this.variant) {
            case 0:
                MediaSessionLegacyStub.w(stub, playerWrapper);
                return;
            default:
                MediaSessionLegacyStub.l(stub, playerWrapper);
                return;
        }
    }
}
