/*
 * Session task that, given the ControllerInfo of the caller, runs one of two
 * MediaSessionLegacyStub routines with the stub and an integer captured earlier.
 */
package androidx.media3.session;

public final class p2_2 implements MediaSessionLegacyStub.SessionTask {
    public final int variant;
    public final MediaSessionLegacyStub stub;
    public final int value;

    /**
     * The middle parameter is the value passed along and the last is the variant. For example,
     * p2_2(s, 3, 0) calls y(s, caller, 3).
     */
    public p2_2(MediaSessionLegacyStub stub, int i,
            int i2) {
        this.variant = i2;
        this.stub = stub;
        this.value = i;
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        int i = this.value;
        MediaSessionLegacyStub stub = this.stub;
        // Only 0 picks y, and every other value goes to C.
        switch (this.variant) {
            case 0:
                MediaSessionLegacyStub.y(stub, controllerInfo, i);
                return;
            default:
                MediaSessionLegacyStub.C(stub, controllerInfo, i);
                return;
        }
    }
}
