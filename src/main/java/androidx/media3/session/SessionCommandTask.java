/*
 * Remote controller task that delivers a stored SessionCommand and its extras Bundle, with a
 * sequence number, to a controller callback through sendCustomCommand, whatever the mode.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionCommandTask implements MediaSessionImpl.RemoteControllerTask {

  public final int mode;

  public final SessionCommand command;
  public final Bundle extras;

  /**
   * Command and extras are kept by reference and passed unchanged on every call to run.
   */
  public SessionCommandTask(int mode, SessionCommand command, Bundle extras) {
    this.mode = mode;
    this.command = command;
    this.extras = extras;
  }

  @Override
  public final void run(MediaSession.ControllerCb callback, int seq) throws RemoteException {
    switch (mode) {
        case 0:
            callback.sendCustomCommand(seq, command, extras);
            return;
        default:
            callback.sendCustomCommand(seq, command, extras);
            return;
    }
  }
}
