/*
 * Runnable that applies one of two MediaSessionLegacyStub$3 routines to a player wrapper, using
 * two integers captured at construction.
 */
package androidx.media3.session;

public final class s2_2 implements Runnable {
    public final int variant;
    public final PlayerWrapper playerWrapper;
    public final int firstArg;
    public final int secondArg;

    /**
     * Parameters come in the order first int, second int, variant, player. For example, s2_2(1, 2,
     * 0, w) runs b(1, 2, w).
     */
    public s2_2(int i,
            int i2, int i3, PlayerWrapper playerWrapper) {
        this.variant = i3;
        this.playerWrapper = playerWrapper;
        this.firstArg = i;
        this.secondArg = i2;
    }

    @Override
    public final void run() {
        int i = this.variant;
        PlayerWrapper playerWrapper = this.playerWrapper;
        // Only 0 picks b, and all other variants use a.
        switch (i) {
            case 0:
                MediaSessionLegacyStub$3.b(this.firstArg, this.secondArg, playerWrapper);
                return;
            default:
                MediaSessionLegacyStub$3.a(this.firstArg, this.secondArg, playerWrapper);
                return;
        }
    }
}
