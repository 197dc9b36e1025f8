/*
 * One-method callback that receives a progress value and a duration.
 */
package cast.mediaqueue;

public interface ProgressListener {
    void onProgressUpdated(long progress, long duration);
}
