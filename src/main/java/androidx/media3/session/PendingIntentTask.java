/*
 * Remote controller task that delivers a stored PendingIntent to a controller callback as its
 * session activity; both modes make the same onSessionActivityChanged call.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;

public final class PendingIntentTask implements MediaSessionImpl.RemoteControllerTask {
  public final int mode;

  public final PendingIntent pendingIntent;

  public PendingIntentTask(int mode, PendingIntent pendingIntent) {
    this.mode = mode;
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void run(MediaSession.ControllerCb callback, int seq) throws RemoteException {
    // Mode 0 and any other value, such as 1 or -1, deliver the same way.
    switch (mode) {
        case 0:
            callback.onSessionActivityChanged(seq, pendingIntent);
            return;
        default:
            callback.onSessionActivityChanged(seq, pendingIntent);
            return;
    }
  }
}
