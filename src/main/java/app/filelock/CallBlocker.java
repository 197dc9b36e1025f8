/*
 * Counts outstanding blocks on a wrapped Function0 and refuses new ones once closed is set.
 * tryBlock and unblock are meant to be paired, and both run under the instance monitor so that the
 * closed check and the count change happen together.
 */
package app.filelock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

final public class CallBlocker {

    public final Function0 delegate;

    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;

    public CallBlocker(Function0 delegate) {
        this.delegate = delegate;
        blockCount = new AtomicInteger();
        closed = new AtomicBoolean();
    }

    /**
     * Returns true and adds one block while closed is false; once closed, it returns false and
     * leaves the count unchanged.
     */
    public final boolean tryBlock() {
        synchronized (this) {
            if(!closed.get()) {
                blockCount.incrementAndGet();
                return true;
            }
            else {
                return false;
            }
        }
    }

    public final void unblock(){
        synchronized (this) {
            blockCount.decrementAndGet();

            if(blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
