/*
 * Remote controller task that delivers a stored PendingIntent to a controller callback, with mode
 * choosing which MediaSessionImpl method does the delivery.
 */
package androidx.media3.session;

import android.app.PendingIntent;

public final class PendingIntentTask implements MediaSessionImpl.RemoteControllerTask {
  public final int mode;

  public final PendingIntent pendingIntent;

  public PendingIntentTask(int mode, PendingIntent pendingIntent) {
    this.mode = mode;
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void run(MediaSession.ControllerCb callback, int seq) {
    // Mode 0 goes to MediaSessionImpl.q, and any other value, such as 1 or -1, falls to
    // MediaSessionImpl.z.
    switch (mode) {
        case 0:
            MediaSessionImpl.q(pendingIntent, callback, seq);
            return;
        default:
            MediaSessionImpl.z(pendingIntent, callback, seq);
            return;
    }
  }
}
