/*
 * Async command with no state whose run returns the same static object, field b of k1_2, on every
 * call.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateAsyncCommand implements ConnectedControllersManager.AsyncCommand {

  @Override
  public final ListenableFuture run() {
    return com.google.common.util.concurrent.k1_2.b;
  }
}
