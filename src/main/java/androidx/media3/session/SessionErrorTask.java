/*
 * Remote controller task that passes a stored SessionError to a controller callback with its
 * sequence number.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class SessionErrorTask implements MediaSessionImpl.RemoteControllerTask {
  public final int mode;

  public final SessionError error;

  public SessionErrorTask(int mode, SessionError error) {
    this.mode = mode;
    this.error = error;
  }

  @Override
  public final void run(MediaSession.ControllerCb callback, int seq) throws RemoteException {
    // Mode 0, mode 1 and any other value, such as 2 or 7, all hand the error to onError.
    switch (mode) {
        case 0:
            callback.onError(seq, error);
            return;
        case 1:
            callback.onError(seq, error);
            return;
        default:
            callback.onError(seq, error);
            return;
    }
  }
}
