// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils): runs tagged tasks on a thread pool, optionally delayed,
// tasks with the same serial one after another, and cancels them by id.
package iknow.android.utils.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {

    private static final ScheduledExecutorService EXECUTOR =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
    private static final List<Task> TASKS = new ArrayList<>();

    private BackgroundExecutor() {
    }

    public static synchronized void execute(Task task) {
        if (task.serial == null || !hasSerialRunning(task.serial)) {
            task.executionAsked = true;
            task.future = EXECUTOR.schedule(task::run, task.remainingDelay, TimeUnit.MILLISECONDS);
        }
        if (task.id != null || task.serial != null) {
            TASKS.add(task);
        }
    }

    public static synchronized void cancelAll(String id, boolean mayInterruptIfRunning) {
        for (int i = TASKS.size() - 1; i >= 0; i--) {
            Task task = TASKS.get(i);
            if (id.equals(task.id)) {
                if (task.future != null) {
                    task.future.cancel(mayInterruptIfRunning);
                    if (!task.managed) {
                        task.postExecute();
                    }
                } else if (task.executionAsked) {
                    continue;
                } else {
                    TASKS.remove(i);
                }
            }
        }
    }

    private static boolean hasSerialRunning(String serial) {
        for (Task task : TASKS) {
            if (task.executionAsked && serial.equals(task.serial)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized Task takeNext(String serial) {
        for (int i = 0; i < TASKS.size(); i++) {
            if (serial.equals(TASKS.get(i).serial)) {
                return TASKS.remove(i);
            }
        }
        return null;
    }

    public abstract static class Task implements Runnable {

        private final String id;
        private final long remainingDelay;
        private final String serial;
        private boolean executionAsked;
        private boolean managed;
        private Future<?> future;

        public Task(String id, long delay, String serial) {
            this.id = "".equals(id) ? null : id;
            this.remainingDelay = delay > 0 ? delay : 0;
            this.serial = "".equals(serial) ? null : serial;
        }

        @Override
        public void run() {
            synchronized (BackgroundExecutor.class) {
                if (managed) {
                    return;
                }
                managed = true;
            }
            try {
                execute();
            } finally {
                postExecute();
            }
        }

        public abstract void execute();

        private void postExecute() {
            if (id == null && serial == null) {
                return;
            }
            synchronized (BackgroundExecutor.class) {
                TASKS.remove(this);
                if (serial != null) {
                    Task next = takeNext(serial);
                    if (next != null) {
                        // Here a queued delayed task waits its full delay again, counted from when
                        // the task before it ends, while the Android-Video-Trimmer executor
                        // schedules it only for what is left of the delay asked at construction,
                        // down to zero.
                        if (next.remainingDelay != 0) {
                            next.executionAsked = true;
                            next.future = EXECUTOR.schedule(next::run, next.remainingDelay, TimeUnit.MILLISECONDS);
                        } else {
                            next.executionAsked = true;
                            next.future = EXECUTOR.submit(next::run);
                        }
                        TASKS.add(next);
                    }
                }
            }
        }
    }
}
