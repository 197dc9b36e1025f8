/*
 * Remote session task that sends a stored List through an IMediaSession via
 * MediaControllerImplBase, using n1 for mode 0 and J0 for any other mode.
 */
package androidx.media3.session;

import java.util.List;

public final class ControllerListTask
    implements MediaControllerImplBase.RemoteSessionTask {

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

  @Override
  public final void run(IMediaSession iSession, int seq) {
    switch (mode) {
        case 0:
            MediaControllerImplBase.n1(controllerBase, list, iSession, seq);
            return;
        default:
            MediaControllerImplBase.J0(controllerBase, list, iSession, seq);
            return;
    }
  }
}
