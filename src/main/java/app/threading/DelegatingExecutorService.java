/*
 * Forwards every ExecutorService call, toString included, to one ThreadPoolExecutor and returns
 * its result unchanged, so futures, exceptions, rejections and shutdown state all come from that
 * pool. The wrapper keeps no state of its own beyond the delegate reference.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides a delegating implementation of ExecutorService that forwards every call to a {@link
 * ThreadPoolExecutor}.
 */
public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed in milliseconds, 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Shutting this pool down directly is also reflected by isShutdown and isTerminated here,
     * since both read the delegate.
     */
    public final ThreadPoolExecutor delegate;

    /**
     * Stored as given with no null check; a null pool fails on the first forwarded call.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable toExecute) {
        delegate.execute(toExecute);
    }

    @Override
    public Future<?> submit(Runnable toSubmit) {
        return delegate.submit(toSubmit);
    }

    @Override
    public <T> Future<T> submit(Runnable toSubmit, T result) {
        return delegate.submit(toSubmit, result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> toSubmit) {
        return delegate.submit(toSubmit);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Returns the tasks that were queued but never started, taken from the delegate's queue.
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Blocks until the pool terminates, the timeout passes or the thread is interrupted; false
        // means the timeout passed first.
        return delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public <T> List<Future<T>> invokeAll(
            Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(
            Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        // Tasks still unfinished when the timeout passes are cancelled, per the ExecutorService
        // contract.
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        // Returns the result of one task that finished successfully; if none succeed,
        // ExecutionException is thrown.
        return delegate.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static volatile int instanceCount;
}
