/*
 * Session task that hands a stored MediaItem, along with the session, controller info and sequence
 * number given at run time, to one of three MediaSessionStub methods, and returns that method's
 * result.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class MediaItemResultTask implements MediaSessionStub.SessionTask {
  public final MediaItem item;
  public final int mode;

  public MediaItemResultTask(MediaItem mediaItem, int mode) {
    this.mode = mode;
    this.item = mediaItem;
  }

  @Override
  public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controllerInfo, int seq) {
    // Mode 0 uses O1 and mode 1 uses S0, while any other value, such as 2, uses B0.
    switch (mode) {
        case 0:
            return MediaSessionStub.O1(item, session, controllerInfo, seq);
        case 1:
            return MediaSessionStub.S0(item, session, controllerInfo, seq);
        default:
            return MediaSessionStub.B0(item, session, controllerInfo, seq);
    }
  }
}
