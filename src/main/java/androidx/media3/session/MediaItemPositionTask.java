/*
 * Implements two task interfaces with one pair of fields, and target changes type according to
 * use. As a controller-side RemoteSessionTask, target must be a MediaControllerImplBase; as a
 * session-side SessionTask, it must be a MediaItem. The time value is passed unchanged in both
 * cases.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class MediaItemPositionTask
    implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {

  public final Object target;
  public final long time;

  public MediaItemPositionTask(Object target, long time) {
    this.target = target;
    this.time = time;
  }

  @Override
  public void run(IMediaSession iSession, int seq) {
    MediaControllerImplBase.R0((MediaControllerImplBase) target, time, iSession, seq);
  }

  @Override
  public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    return MediaSessionStub.V1((MediaItem) target, time, session, controller, seq);
  }
}
