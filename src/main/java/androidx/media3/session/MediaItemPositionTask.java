/*
 * Serves two task shapes with one pair of fields, and target changes type according to use. As a
 * controller-side remote session task (seek to the time), target must be a MediaControllerImplBase;
 * as a session-side task (set the one item starting at the time), it must be a MediaItem. The time
 * value is passed unchanged in both cases. The shapes are media3's
 * MediaControllerImplBase.RemoteSessionTask and MediaSessionStub.SessionTask, which are private to
 * those classes and so cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

import com.google.common.collect.ImmutableList;

public final class MediaItemPositionTask {

  public final Object target;
  public final long time;

  public MediaItemPositionTask(Object target, long time) {
    this.target = target;
    this.time = time;
  }

  public void run(IMediaSession iSession, int seq) throws RemoteException {
    iSession.seekTo(((MediaControllerImplBase) target).controllerStub, seq, time);
  }

  public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    return session.onSetMediaItemsOnHandler(controller, ImmutableList.of((MediaItem) target), 0, time);
  }
}
