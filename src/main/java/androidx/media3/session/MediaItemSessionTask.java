/*
 * Remote session task that sends one indexed MediaItem through an IMediaSession. The controller,
 * index and item are fixed at construction, and the session binder and sequence number arrive only
 * when run is called.
 * The run method has the shape of media3's MediaControllerImplBase.RemoteSessionTask, which is
 * private to that class and so cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;

public final class MediaItemSessionTask {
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

  public final void run(IMediaSession iSession, int seq) throws RemoteException {
    // Mode 0 adds the item at the index, and any other mode replaces the item there (as an add
    // after it and a removal of it for a session older than interface version 2).
    switch (mode) {
        case 0:
            iSession.addMediaItemWithIndex(controllerBase.controllerStub, seq, value, item.toBundleIncludeLocalConfiguration());
            return;
        default:
            if (Assertions.checkNotNull(controllerBase.getConnectedToken()).getInterfaceVersion() >= 2) {
                iSession.replaceMediaItem(controllerBase.controllerStub, seq, value, item.toBundleIncludeLocalConfiguration());
            } else {
                iSession.addMediaItemWithIndex(controllerBase.controllerStub, seq, value + 1, item.toBundleIncludeLocalConfiguration());
                iSession.removeMediaItem(controllerBase.controllerStub, seq, value);
            }
            return;
    }
  }
}
