/*
 * Remote session task that sends a stored List of MediaItems through an IMediaSession as a bundle
 * list, with setMediaItems for mode 0 and addMediaItems for any other mode. The run method has the
 * shape of media3's MediaControllerImplBase.RemoteSessionTask, which is private to that class and so
 * cannot be implemented here.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.util.BundleCollectionUtil;

import java.util.List;

public final class ControllerListTask {

  public final List list;
  public final MediaControllerImplBase controllerBase;
  public final int mode;

  /**
   * Constructor order is mode, list, controller, unlike the declaration order. The list is kept by
   * reference, so changes made to it before run are seen by the call.
   */
  public ControllerListTask(int mode, List list, MediaControllerImplBase controllerBase) {
    this.mode = mode;
    this.controllerBase = controllerBase;
    this.list = list;
  }

  public final void run(IMediaSession iSession, int seq) throws RemoteException {
    // CommandButtonConverter mode 3 bundles each MediaItem with its local configuration.
    switch (mode) {
        case 0:
            iSession.setMediaItems(controllerBase.controllerStub, seq,
                new BundleListRetriever(BundleCollectionUtil.toBundleList(list, new CommandButtonConverter(3))));
            return;
        default:
            iSession.addMediaItems(controllerBase.controllerStub, seq,
                new BundleListRetriever(BundleCollectionUtil.toBundleList(list, new CommandButtonConverter(3))));
            return;
    }
  }
}
