/*
 * Async command with no state whose run returns the same static object, Guava's already-completed
 * void future, on every call.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateAsyncCommand implements ConnectedControllersManager.AsyncCommand {

  @Override
  public final ListenableFuture run() {
    return com.google.common.util.concurrent.Futures.immediateVoidFuture();
  }
}
