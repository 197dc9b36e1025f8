/*
 * Continuation that, when resumed, keeps the value in result and clears completion, and reports an
 * empty coroutine context. The block field is only stored here, and nothing in this class reads
 * it.
 */
package app.coroutine;

import app.coroutine2.ContinuationCallback;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationHolder implements ContinuationCallback {
  public ContinuationCallback completion;
  public Object result;

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final void resumeWith(Object s) {
    completion = null;
    result = s;
  }

  public Function3 block;
}
