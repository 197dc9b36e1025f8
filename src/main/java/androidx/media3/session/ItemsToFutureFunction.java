/*
 * Passes an earlier asynchronous result, together with the stored session, controller and task, to
 * one of two MediaSessionStub methods and returns that method's future as the next step. The mode
 * field chooses which method is used.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ItemsToFutureFunction implements AsyncFunction {

  public final int mode;
  public final MediaSessionImpl session;
  public final MediaSession.ControllerInfo controller;
  public final Object task;

  public ItemsToFutureFunction(MediaSessionImpl session, MediaSession.ControllerInfo controller,
      Object task, int mode) {
    this.mode = mode;
    this.session = session;
    this.controller = controller;
    this.task = task;
  }

  @Override
  public ListenableFuture apply(Object input) {
    // Mode 0 expects input to be a MediaSession.MediaItemsWithStartPosition and task to be a
    // MediaItemsWithStartPositionPlayerTask. Every other mode expects a List and a
    // MediaItemPlayerTask, and a mismatch throws ClassCastException at the cast.
    switch (mode) {
        case 0:
            return MediaSessionStub.W0(session, controller, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) task, (MediaSession.MediaItemsWithStartPosition) input);
        default:
            return MediaSessionStub.p1(session, controller, (MediaSessionStub.MediaItemPlayerTask) task, (List) input);
    }
  }
}
