/*
 * Interface constant: one MultiCallbackAdapter, created once and shared by all factories.
 */
package app.threading;

import app.callbacks.MultiCallbackAdapter;

/** Holds the shared instance handed to every {@link GlideThreadFactory}. */
public interface ExecutorDefaults {
  MultiCallbackAdapter sharedInstance = new MultiCallbackAdapter();
}
