/*
 * Posts one of two static MediaSessionLegacyStub routines as a Runnable, holding only the stub and
 * a variant that is read when it runs.
 */
package androidx.media3.session;

public final class o2_2 implements Runnable {
    public final int variant;
    public final MediaSessionLegacyStub stub;

    public o2_2(MediaSessionLegacyStub stub,
            int i) {
        this.variant = i;
        this.stub = stub;
    }

    @Override
    public final void run() {
        // Variant 0 selects e, and anything else selects t.
        switch (this.variant) {
            case 0:
                MediaSessionLegacyStub.e(this.stub);
                return;
            default:
                MediaSessionLegacyStub.t(this.stub);
                return;
        }
    }
}
