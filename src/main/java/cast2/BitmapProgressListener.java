/*
 * Receives the progress of a cast bitmap fetch as BitmapProgressPublisherStub gets it: bytes
 * fetched so far and the total, in that order.
 */
package cast2;

public abstract class BitmapProgressListener {
    public abstract void onProgressUpdate(Long... values);

    // Hands a progress pair to the listener.
    public static void reportProgress(BitmapProgressListener listener, Long[] values) {
        listener.onProgressUpdate(values);
    }
}
