/*
 * Defers one of two MediaSessionLegacyStub updates of the legacy session so they can be posted as a
 * Runnable: the playback state alone, or the playback state and the queue. Each update runs at once
 * when already on the session's application thread, as a posted runnable is.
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
        // Only variant 0 updates the state alone. Every other value, such as 1 or -5, updates the
        // state and the queue, so an unexpected variant never throws.
        switch (this.variant) {
            case 0:
                stub.updateLegacySessionPlaybackState(playerWrapper);
                return;
            default:
                stub.updateLegacySessionPlaybackStateAndQueue(playerWrapper);
                return;
        }
    }
}
