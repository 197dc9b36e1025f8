/*
 * Returns the id of the calling thread, read through Thread.getId.
 */
package app.filelock;

abstract public class ThreadIds {

    public static final long currentThreadId(){
        return Thread.currentThread().getId();
    }
}
