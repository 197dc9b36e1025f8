/*
 * Creates named threads for an executor. newThread wraps the runnable in an e_2 task that also
 * receives this factory, runs that task on a new Thread, and names the thread from the prefix and
 * a per-factory counter. The strategy, prefix, network flag and shared defaults sit in final
 * fields that the task can reach through the factory.
 */
package app.threading;

import androidx.camera.core.impl.utils.executor.e_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.MultiCallbackAdapter;

/** A {@link ThreadFactory} for Glide's threads. */
public final class GlideThreadFactory implements ThreadFactory {
  public final e_2 uncaughtThrowableStrategy;
  public final String threadNamePrefix;
  public final MultiCallbackAdapter executorDefaults;
  public final boolean preventNetworkOperations;
  public final AtomicInteger threadNum = new AtomicInteger();

  public GlideThreadFactory(e_2 uncaughtThrowableStrategy, String threadNamePrefix,
                 boolean preventNetworkOperations) {
    this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
    this.threadNamePrefix = threadNamePrefix;
    // Always the single ExecutorDefaults instance, so every factory refers to the same object.
    this.executorDefaults = ExecutorDefaults.sharedInstance;
    this.preventNetworkOperations = preventNetworkOperations;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    androidx.camera.core.impl.utils.futures.e_2 task =
        new androidx.camera.core.impl.utils.futures.e_2(29, this, runnable, false);
    Thread result = new Thread(task);
    // getAndIncrement keeps numbers unique even with concurrent callers: prefix "source" yields
    // glide-source-thread-0, then -1, -2.
    result.setName("glide-" + threadNamePrefix + "-thread-" + threadNum.getAndIncrement());
    return result;
  }
}
