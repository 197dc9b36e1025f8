/*
 * Wraps a provider so that the delegate is asked at most once and its first result is returned
 * from then on, including a null result, since null differs from the UNINITIALIZED marker. get()
 * checks the volatile instance field without a lock and only enters the synchronized block while
 * it still holds the marker. For example, a first call that gets X stores X, and every later call
 * returns X at once.
 */
package app.inject;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MemoizedProvider implements Provider, Factory {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object instance = UNINITIALIZED;

  public MemoizedProvider(Provider delegate) {
    this.delegate = delegate;
  }

  public static Provider wrap(SimpleProvider delegate) {
    if (delegate == null) throw new NullPointerException();
    if ((Object) delegate instanceof MemoizedProvider) {
      return delegate;
    }
    return new MemoizedProvider(delegate);
  }

  @Override public final Object get() {
    Object result = instance;
    if (result != UNINITIALIZED) {
      return result;
    }

    synchronized (this) {
      result = instance;
      if (result == UNINITIALIZED) {
        result = delegate.get();

        Object currentInstance = instance;
        // A get() reached again from inside delegate.get() may already have stored a value; the
        // same object is accepted, but a different one is rejected.
        if (currentInstance != UNINITIALIZED && currentInstance != result) {
          throw new IllegalStateException("Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + result
              + ". "
              + "This is likely due to a circular dependency.");
        }

        instance = result;

         /* Null out the reference to the provider. We are never going to need it again, so we
            should enable it to be garbage collected. */
        delegate = null;
      }
    }
    return result;
  }
}
