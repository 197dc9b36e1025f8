/*
 * Runnable that pairs a MediaSessionService with a MediaSession. When run, it passes both to one
 * of two static MediaSessionService routines, chosen by the variant set at construction.
 */
package androidx.media3.session;

public final class t2_2 implements Runnable {
    public final int variant;
    public final MediaSessionService sessionService;
    public final MediaSession session;

    public t2_2(MediaSessionService sessionService,
            MediaSession session, int i) {
        this.variant = i;
        this.sessionService = sessionService;
        this.session = session;
    }

    @Override
    public final void run() {
        int i = this.variant;
        MediaSessionService sessionService = this.sessionService;
        MediaSession session = this.session;
        // Variant 0 runs d, and every other value runs c.
        switch (i) {
            case 0:
                MediaSessionService.d(sessionService, session);
                return;
            default:
                MediaSessionService.c(sessionService, session);
                return;
        }
    }
}
