/*
 * Remote session task that carries an untyped payload and two ints, and sends them through
 * MediaControllerImplBase. Mode 0 sends the payload as a Surface via I, any other mode sends it as
 * a List via W, and the IMediaSession and sequence number are supplied when run is called.
 */
package androidx.media3.session;

import android.view.Surface;

import java.util.List;

public final class SurfaceOrListTask implements MediaControllerImplBase.RemoteSessionTask {
  public final MediaControllerImplBase controllerBase;
  public final int firstInt;
  public final Object payload;
  public final int secondInt;
  public final int mode;

  /**
   * Parameter order is controller, payload, firstInt, secondInt, mode, and both ints reach the
   * target in that same order.
   */
  public SurfaceOrListTask(MediaControllerImplBase controllerBase, Object object, int firstInt,
      int secondInt, int mode) {
    this.mode = mode;
    this.controllerBase = controllerBase;
    this.payload = object;
    this.firstInt = firstInt;
    this.secondInt = secondInt;
  }

  @Override
  public final void run(IMediaSession iSession, int seq) {
    // The payload's type must match the mode: a List under mode 0, or a Surface under any other
    // mode, throws ClassCastException. A null payload passes either cast.
    switch (mode) {
        case 0:
            MediaControllerImplBase.I(controllerBase, (Surface) payload, firstInt, secondInt, iSession, seq);
            return;
        default:
            MediaControllerImplBase.W(controllerBase, (List) payload, firstInt, secondInt, iSession, seq);
    }
  }
}
