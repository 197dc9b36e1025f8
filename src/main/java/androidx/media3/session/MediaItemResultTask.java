/*
 * Session task that asks the session, for the controller given at run time, to add a stored
 * MediaItem (onAddMediaItemsOnHandler with a one-item list) and returns that future. It has the
 * shape of media3's MediaSessionStub.SessionTask, which is private to that class and so cannot be
 * implemented here.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

import com.google.common.collect.ImmutableList;

public final class MediaItemResultTask {
  public final MediaItem item;
  public final int mode;

  public MediaItemResultTask(MediaItem mediaItem, int mode) {
    this.mode = mode;
    this.item = mediaItem;
  }

  public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controllerInfo, int seq) {
    // Mode 0, mode 1 and any other value, such as 2, make the same request.
    switch (mode) {
        case 0:
            return session.onAddMediaItemsOnHandler(controllerInfo, ImmutableList.of(item));
        case 1:
            return session.onAddMediaItemsOnHandler(controllerInfo, ImmutableList.of(item));
        default:
            return session.onAddMediaItemsOnHandler(controllerInfo, ImmutableList.of(item));
    }
  }
}
