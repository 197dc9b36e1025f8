/*
 * Remote controller task that passes a stored SessionError to a controller callback with its
 * sequence number.
 */
package androidx.media3.session;

public final class SessionErrorTask implements MediaSessionImpl.RemoteControllerTask {
  public final int mode;

  public final SessionError error;

  public SessionErrorTask(int mode, SessionError error) {
    this.mode = mode;
    this.error = error;
  }

  @Override
  public final void run(MediaSession.ControllerCb callback, int seq) {
    // Mode 0 routes to MediaSessionImpl.C and mode 1 to B, while any other value, such as 2 or 7,
    // goes to g.
    switch (mode) {
        case 0:
            MediaSessionImpl.C(error, callback, seq);
            return;
        case 1:
            MediaSessionImpl.B(error, callback, seq);
            return;
        default:
            MediaSessionImpl.g(error, callback, seq);
            return;
    }
  }
}
