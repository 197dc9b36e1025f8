/*
 * Remote session task that sends one indexed MediaItem through an IMediaSession. The controller,
 * index and item are fixed at construction, and the session binder and sequence number arrive only
 * when run is called.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class MediaItemSessionTask implements MediaControllerImplBase.RemoteSessionTask {
  public final int value;
  public final MediaControllerImplBase controllerBase;
  public final MediaItem item;
  public final int mode;

  /**
   * The index argument is stored in value, and mode is passed last even though it is assigned
   * first.
   */
  public MediaItemSessionTask(MediaControllerImplBase controllerBase, int index, MediaItem mediaItem, int mode) {
    this.mode = mode;
    this.controllerBase = controllerBase;
    this.value = index;
    this.item = mediaItem;
  }

  @Override
  public final void run(IMediaSession iSession, int seq) {
    // Mode 0 calls MediaControllerImplBase.a, and any other mode calls p1 with the same five
    // arguments.
    switch (mode) {
        case 0:
            MediaControllerImplBase.a(controllerBase, value, item, iSession, seq);
            return;
        default:
            MediaControllerImplBase.p1(controllerBase, value, item, iSession, seq);
            return;
    }
  }
}
