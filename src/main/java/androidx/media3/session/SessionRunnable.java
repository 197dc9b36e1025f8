/*
 * Runnable that makes one of four static MediaSessionImpl calls on a stored session. Mode 0, 1 and
 * 2 select m, u and c, and any other value selects l.
 */
package androidx.media3.session;

public final class SessionRunnable implements Runnable {
  public final int mode;

  public final MediaSessionImpl session;

  public SessionRunnable(MediaSessionImpl session, int mode) {
    this.mode = mode;
    this.session = session;
  }

  @Override
  public final void run() {
    switch (mode) {
        case 0:
            MediaSessionImpl.m(session);
            return;
        case 1:
            MediaSessionImpl.u(session);
            return;
        case 2:
            MediaSessionImpl.c(session);
            return;
        default:
            MediaSessionImpl.l(session);
            return;
    }
  }
}
